/*
 * Keeps accounts in cysdk/users.properties on external storage. getUsers returns an empty
 * Properties when the file is missing or a read fails. saveUsers creates the folder when needed
 * and overwrites the whole file. IO errors are only printed.
 */
package com.cy.fragment;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

/**
 * 外部存储上的用户文件，接入本 SDK 的游戏共用：user0、user1…… 对应 "account:password:uid"。
 */
public class UserFileStore {

	private static File file() {
		return new File(Environment.getExternalStorageDirectory(), "cysdk/users.properties");
	}

	public static boolean hasUsers() {
		return file().exists();
	}

	public static Map getUsers() {
		Properties users = new Properties();
		if (hasUsers()) {
			try {
				InputStream in = new FileInputStream(file());
				users.load(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return users;
	}

	public static void saveUsers(Properties users) {
		try {
			// mkdirs does nothing when the folder already exists.
			file().getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file());
			users.store(out, null);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
