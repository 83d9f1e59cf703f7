/*
 * Generates random identifiers: strings drawn from a 34-character alphabet, and UUIDs without
 * hyphens.
 */
package com.miretor.gomeet.utils;

import java.util.Random;
import java.util.UUID;

public class StringCodeCreaterUtils {
	
	/**
	  * 获取随机数（a-z与数字）
	  */
	 public static String getRandomString(int length)
	 {
	  // The alphabet omits the letter o and the digit 0.
	  String str="abcdefghijklmnpqrstuvwxyz123456789";
	  Random random=new Random();
	  StringBuffer sb=new StringBuffer();
	  // A length of zero or less yields an empty string.
	  for(int i=0;i<length;i++)
	  {
	   int number=random.nextInt(str.length());
	   sb.append(str.charAt(number));
	  }
	  return sb.toString();
	 }

	/**
	  * 获取随机码
	  */
	 public static String getUUID(){
		 String uuid = UUID.randomUUID().toString();
		 // Removing the four hyphens leaves 32 hex characters.
		 uuid = uuid.replace("-", "");
		 return uuid;
	}
}
