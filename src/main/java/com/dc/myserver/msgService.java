/*
 * Polls a web API for new messages for the saved user and delivers them either in-process or as a
 * system notification. onStartCommand restores the last persisted id into maxid and starts a
 * thread that calls getmsg every 1.5 s until onDestroy sets stop. Each non-empty response is
 * parsed with Gson into entzixun objects, raising maxid to the largest id seen, and handed to
 * sendbro. sendbro broadcasts locally only when three ActivityManager checks all pass, and
 * otherwise posts a notification through sendNotice.
 */
package com.dc.myserver;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.dc.activity.Frmmaindesk;
import com.dc.ent.entzixun;
import com.dc.ent.lawuser;
import com.dc.globle.Sharexml;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class msgService extends Service {
    /**
     * stop is read by the polling loop and set by onDestroy; idlay is the user id sent as uid;
     * maxid is the highest message id seen, sent as idmax.
     */
    Boolean stop=false;
    long idlay=0,maxid = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // maxid is restored from Sharexml on each start, so polling resumes after the last id that
        // was persisted.
        maxid=Sharexml.getInstance(getApplicationContext()).GetMaxid();
        lawuser mobju=Sharexml.getInstance(this).Getuser();
        // No saved user, or an id below 1, means no logged-in user, so no polling thread is started.
        if(mobju==null||(idlay=mobju.getId())<1)
            return super.onStartCommand(intent,flags,startId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt only prints the trace; the loop keeps running until stop becomes
                // true.
                while(!stop)
                try {

                    Log.w("sserver","faef");
                    getmsg();
                    Thread.sleep(1500);

                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        }).start();
        return super.onStartCommand(intent,flags,startId);
    }
    /**
     * Package lookup fails when getPackageUid returns -1 or 0; then neither the broadcast nor the
     * notification is sent, and the batch is dropped.
     */
    void sendbro(List<entzixun> objs){
        String pName = "com.dc.ltght";
        int uid=getPackageUid(getApplicationContext(),pName);
        if(uid>0){
            boolean rstA = isAppRunning(getApplicationContext(), pName);
            boolean rstC = isForeground(getApplicationContext());
            boolean rstB = isProcessRunning(getApplicationContext(),uid);
            // All three checks must be true for the in-process broadcast: the package owns a
            // running task, a running service has its uid, and this app's process is in the
            // foreground.
            if(rstA&&rstB&&rstC) {
                Intent intent = new Intent("com.msg");
                intent.setPackage(getPackageName());
                intent.putExtra("msgs",(Serializable)objs);
                // Sent in-process, to the receiver Frmmaindesk registers with the same manager.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                // maxid is persisted only on this path; after a notification it stays in memory
                // only, so a restart resumes from the last broadcast id.
                Sharexml.getInstance(getApplicationContext()).SetMaxid(maxid);
            }
            else
            {
                sendNotice(objs);
                Log.w("nono","no");
            }
        }
    }

    /**
     * On API 16 and above this asks KeyguardManager whether the lock screen is secured; older
     * versions fall back to the reflective check.
     */
    private  boolean  checkPasswordToUnLock(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);

            return keyguardManager.isKeyguardSecure();
        }else
            return isSecured();
    }
    /**
     * Uses reflection on the internal LockPatternUtils class; any failure to find or call the
     * class, constructor or method yields false.
     */
    private boolean isSecured() {
        // unsecured lock by default
        boolean isSecured = false;
        String LOCKSCREEN_UTILS = "com.android.internal.widget.LockPatternUtils";
        try {
            Class<?> lockPatternUtilsClass = Class.forName(LOCKSCREEN_UTILS);
            // Create util class instance for the current context
            Object lockPatternUtils = lockPatternUtilsClass.getConstructor(Context.class).newInstance(getApplicationContext());
            // Check if a pattern lock is set up
            Method method = lockPatternUtilsClass.getMethod("isSecure");
            Object obj = method.invoke(lockPatternUtils);
            isSecured = (Boolean) obj;
        } catch (Exception e) {
            isSecured = false;
        }
        return isSecured;
    }
    /**
     * Posts one notification per batch, with the first message's text.
     */
    void sendNotice(List<entzixun> objs){
        // An empty list posts nothing.
        if(objs.size()>0) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Intent intent2 = new Intent(getApplicationContext(), Frmmaindesk.class);
            intent2.putExtra("int_data", 100);
            intent2.putExtra("notice", (Serializable)objs);

            // The request code is always 0 and FLAG_UPDATE_CURRENT is set, so each new batch
            // replaces the extras in the shared PendingIntent, and an older notification opens
            // with the latest batch.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notify = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(objs.get(0).getPdesc())
                    .setContentTitle("律通宝有咨询请查看")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(objs.get(0).getPdesc()))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setNumber(1)
                    .build();

            // The notification id is the first message's id cast to int: a batch starting with id
            // 42 posts id 42, and a later batch starting with 43 posts a separate notification.
            manager.notify((int)objs.get(0).getId(), notify);
        }
    }
    @Override
    public void onDestroy() {
        // end the polling thread
        stop=true;
    }
    void getmsg(){
        Log.w("afterget",""+maxid+","+idlay);
        // Parameter names are paired by position with the values passed after the callback: cmd
        // "206", idmax the current maxid, uid the user id.
        List<String> strparms= new ArrayList<>();
        strparms.add("cmd");
        strparms.add("idmax");
        strparms.add("uid");
        Webapi.getInstance(strparms).doLinkWeb(new IuiChange() {
            @Override
            public void preUiChange() {

            }

            @Override
            public void lateUiChange(Object result,int icmd) {
                Log.w("afterget",""+maxid+icmd);
                if(result ==null)
                    return;
                String strv=result.toString();
                // Null results and strings shorter than 10 characters are ignored, so no JSON
                // parsing is attempted on them.
                if(strv.length()<10)
                    return;
                Log.w("afterget",strv);
                JsonParser parser = new JsonParser();
                JsonObject js=parser.parse(strv).getAsJsonObject();
                // The loop runs for "count" entries, so the "data" array must hold at least that
                // many elements.
                int ilen=js.get("count").getAsInt();

                if(ilen>0){
                    List<entzixun> msgobjs=new ArrayList<>();
                    JsonArray datajsons=js.getAsJsonArray("data");
                    for (int i = 0; i < ilen; i++) {
                        entzixun objmsg =  new Gson().fromJson(datajsons.get(i), entzixun.class);
                        // With maxid 5 and incoming ids 7 and 6, maxid ends at 7, and the next
                        // request sends idmax=7.
                        if(objmsg.getId()>maxid) maxid=objmsg.getId();
                        msgobjs.add(objmsg);
                    }
                    sendbro(msgobjs);
                }

            };
        },"206",""+maxid,""+idlay);
    }
    //判断该包是否有任务正在运行
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);

        if (list.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the installed package's uid, or -1 if the lookup throws, for example when the
     * package is not installed.
     */
    public static int getPackageUid(Context context, String pkgName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
            if (applicationInfo != null) {
                return applicationInfo.uid;
            }
        } catch (Exception e) {
            return -1;
        }

        return -1;
    }
    /**
     * Scans up to 200 running services and returns true if one runs under the given uid.
     */
    public static boolean isProcessRunning(Context context, int uid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = am.getRunningServices(200);
        if (runningServiceInfos.size() > 0) {
            for (ActivityManager.RunningServiceInfo appProcess : runningServiceInfos) {
                if (uid == appProcess.uid) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Matches a running process whose name equals this app's package name and whose importance is
     * IMPORTANCE_FOREGROUND; a null context gives false.
     */
    private boolean isForeground(Context cx) {
        if (cx != null) {
            ActivityManager am = (ActivityManager) cx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(cx.getPackageName()) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
