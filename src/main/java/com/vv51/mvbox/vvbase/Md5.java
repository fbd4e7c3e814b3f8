/*
 * Computes MD5 digests and renders them as 32-character lowercase hexadecimal strings, either from
 * text encoded as UTF-8 or from raw bytes. Missing algorithm or encoding support is rethrown as an
 * unchecked RuntimeException.
 */
package com.vv51.mvbox.vvbase;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5
{
	public static String getMd5(String value)
	{
		MessageDigest md;
		byte[] md5;
		try 
		{
			md = MessageDigest.getInstance("MD5");
			md5 = md.digest(value.getBytes("UTF-8"));
		} 
		catch (NoSuchAlgorithmException e) 
		{
			throw new RuntimeException("Can not get MD5 message digest!!!", e);
		}
		catch(UnsupportedEncodingException e)
		{
			throw new RuntimeException("Can not support encoding utf8!!!", e);
		}
		StringBuilder sb = new StringBuilder(md5.length * 2);
		for(byte b: md5)
		{
			// Masking turns a negative byte into 0–255, and values below 16 get a leading zero. So
			// 0x0A becomes "0a" rather than "a", and the output stays two characters per byte.
			int unsignByte = b & 0xFF;
			if(unsignByte < 0x10)
			{
				sb.append("0");
			}
			sb.append(Integer.toHexString(unsignByte));
		}
		return sb.toString();
	}
	
	public static String getMd5(byte[] value)
	{
		MessageDigest md;
		byte[] md5;
		try 
		{
			md = MessageDigest.getInstance("MD5");
			md5 = md.digest(value);
		} 
		catch (NoSuchAlgorithmException e) 
		{
			throw new RuntimeException("Can not get MD5 message digest!!!", e);
		}
		StringBuilder sb = new StringBuilder(md5.length * 2);
		for(byte b: md5)
		{
			int unsignByte = b & 0xFF;
			if(unsignByte < 0x10)
			{
				sb.append("0");
			}
			sb.append(Integer.toHexString(unsignByte));
		}
		return sb.toString();
	}
}
