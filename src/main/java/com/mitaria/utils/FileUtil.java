/*
 * Writes a string to a file, or reads a file into a string, inside a folder under the external
 * storage directory. Both methods catch their I/O errors instead of throwing them: the writer
 * reports failure as false and the reader reports it as null.
 */
package com.mitaria.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtil {
	
	/*
	 * Have permissions:
	 * WRITE_EXTERNAL_STORAGE
	 * READ_EXTERNAL_STORAGE
	 */
	public static boolean writeInSdCard(String filename, String filecontents, String externalFolder) {
		Writer out = null;
		try {
			// externalFolder is appended directly to the storage path, so it needs a leading "/"
			// to become a subfolder.
			File root = new File(Environment.getExternalStorageDirectory() + externalFolder);
			if (!root.exists()) {
				root.mkdirs();
			}
			File destinationfile = new File(root.getAbsolutePath() + "/" + filename);
			// An existing file is overwritten, and the text is encoded as UTF-8.
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(destinationfile), "UTF-8"));
			out.write(filecontents);
			out.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// This is reached only when an exception was caught, so any failure, such as a missing
		// permission, yields false.
		return false;
	}
	
	/*
	 * Have permissions:
	 * READ_EXTERNAL_STORAGE
	 */
	public static String readFromSdCard(String filename, String externalFolder) {
		String contents = null;
		BufferedReader br = null;
		try {
			File root = new File(Environment.getExternalStorageDirectory()+ externalFolder);
			if (root != null) {
				File txtfile = new File(root.getAbsolutePath() + "/" + filename);
				br = new BufferedReader(new InputStreamReader(new FileInputStream(txtfile)));
				String line;
				while ((line = br.readLine()) != null) {
					// contents stays null for a missing or empty file, so callers cannot tell
					// these two cases apart.
					if (contents == null) {
						contents = "";
					}
					// Every line, including the last, gets "\n", so a file holding "a\nb" comes
					// back as "a\nb\n".
					contents = contents + line + "\n";
				}
				br.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return contents;
	}
	
}
