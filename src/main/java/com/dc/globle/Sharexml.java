/*
 * Keeps the signed-in user, a JSON list of lay types and a max id in one private
 * shared-preferences file named by xmlname, under the keys "Strlawuser", "strlaytype" and "maxid".
 * One instance is shared. Each method opens the file again and writes with commit(), which saves
 * before returning. The user is stored as Gson JSON, and the lay-type list is stored as raw JSON
 * text that is split into entities on read.
 */
package com.dc.globle;

import android.content.Context;
import android.content.SharedPreferences;

import com.dc.ent.entlaytype;
import com.dc.ent.lawuser;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class Sharexml {

	static Sharexml s_Sharexml;
	Context mc;
	static String xmlname = "jxdl";

	private Sharexml(Context omc) {
		this.mc = omc;
	}

	/**
	 * The first context passed is kept; later calls ignore their argument.
	 */
	public static Sharexml getInstance(Context omc) {
		if (s_Sharexml == null) {
			s_Sharexml = new Sharexml(omc);
		}
		return s_Sharexml;
	}

	/**
	 * Stores the text as given, so Setuser("") leaves a value that Getuser treats as no user.
	 */
	public void Setuser(String Strlawuser) {
		SharedPreferences sp = mc.getSharedPreferences(xmlname,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("Strlawuser", Strlawuser);
		editor.commit();
	}

	public void Setuser(lawuser obju) {
		Gson gson = new Gson();
		String Strlawuser = gson.toJson(obju);
		SharedPreferences sp = mc.getSharedPreferences(xmlname,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("Strlawuser", Strlawuser);
		editor.commit();
	}

	public lawuser Getuser() {
		lawuser mentu = new lawuser();
		SharedPreferences sp = mc.getSharedPreferences(xmlname,
				Context.MODE_PRIVATE);
		String Strlawuser = sp.getString("Strlawuser", "");
		// Anything under 40 characters counts as no user and gives null, including the "" default
		// when nothing was stored.
		if (Strlawuser.length() < 40) {
			return null;
		}
		Gson gson = new Gson();
		mentu = gson.fromJson(Strlawuser, lawuser.class);
		return mentu;
	}

	public void SetlayType(String retjsons) {
		SharedPreferences sp = mc.getSharedPreferences(xmlname,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("strlaytype", retjsons);
		editor.commit();
	}

	public List<entlaytype> Getlaytype() {
		SharedPreferences sp = mc.getSharedPreferences(xmlname,
				Context.MODE_PRIVATE);
		String Strlawuser = sp.getString("strlaytype", "");
		Gson gson = new Gson();
		JsonParser parser = new JsonParser();
		// The stored text must be a JSON array; each element becomes one entlaytype, kept in
		// order.
		JsonArray jarrs = parser.parse(Strlawuser).getAsJsonArray();
		List<entlaytype> mds = new ArrayList<entlaytype>();
		for (JsonElement obj : jarrs) {
			entlaytype cse = gson.fromJson(obj, entlaytype.class);
			mds.add(cse);
		}
		return mds;
	}

	public long GetMaxid() {
		SharedPreferences sp = mc.getSharedPreferences(xmlname,
				Context.MODE_PRIVATE);
		// Gives 0 when no max id has been saved yet.
		long maxid = sp.getLong("maxid", 0L);
		return maxid;
	}

	public void SetMaxid(long maxid) {
		SharedPreferences sp = mc.getSharedPreferences(xmlname,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("maxid", maxid);
		editor.commit();
	}
}
