/*
 * Keeps recent accounts in private SharedPreferences as numbered triples, starting at 1, newest
 * first. The context is a static field set by the constructor, so an instance must exist before
 * any static method runs; CyBaseFragment creates one in onAttach. getAccountList reads triples
 * until the first empty account. saveAccount rewrites the whole file with the new account in slot
 * 1.
 */
package com.cy.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本机保存的帐号，最新的在前：cyaccount_1、cypassword_1、cyuid_1，cyaccount_2……
 */
public class AccountStore {
	private static final String FILE = "cyaccount_file_name";
	/**
	 * An application context, so holding it statically keeps no activity alive.
	 */
	private static Context context;

	public AccountStore(Context context) {
		AccountStore.context = context.getApplicationContext();
	}

	public static boolean hasAccounts() {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).contains("cyaccount_1");
	}

	public static String getString(String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static String getPassword(String key) {
		return getString(FILE, key);
	}

	/**
	 * @return 每个帐号一个含 account、password、uid 的 HashMap；没有帐号时为 null
	 */
	public static List getAccountList() {
		List list = new ArrayList();
		// Stops at the first missing or empty cyaccount_i; later slots are never read, so the
		// slots must stay contiguous.
		for (int i = 1; !getString(FILE, "cyaccount_" + i).isEmpty(); i++) {
			HashMap map = new HashMap();
			map.put("account", getString(FILE, "cyaccount_" + i));
			map.put("password", getPassword("cypassword_" + i));
			map.put("uid", getString(FILE, "cyuid_" + i));
			list.add(map);
		}
		return list.isEmpty() ? null : list;
	}

	/**
	 * 把帐号放到第一位，原有的同名帐号不再重复保存。
	 */
	public static void saveAccount(String account, String password, String uid) {
		List list = getAccountList();
		// clear() drops every key, which is why the old list is read first; the slots are then
		// renumbered from 1.
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear();
		editor.putString("cyaccount_1", account).putString("cypassword_1", password).putString("cyuid_1", uid);
		int n = 2;
		for (int i = 0; list != null && i < list.size(); i++) {
			HashMap map = (HashMap) list.get(i);
			// Example: stored [b, a, c], saving a gives [a, b, c]. a goes to slot 1, b to slot 2
			// and c to slot 3, and the old copy of a is skipped.
			if (!account.equals(map.get("account"))) {
				editor.putString("cyaccount_" + n, (String) map.get("account"))
						.putString("cypassword_" + n, (String) map.get("password"))
						.putString("cyuid_" + n, (String) map.get("uid"));
				n++;
			}
		}
		editor.commit();
	}
}
