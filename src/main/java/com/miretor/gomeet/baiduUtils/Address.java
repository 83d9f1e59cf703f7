/*
 * Turns a latitude/longitude pair into a place name: getAdd fetches the raw reverse-geocoding
 * response over HTTP, and getAddress parses it as JSON and keeps the first addrList entry's
 * admName up to its first comma. Both take the coordinates as strings and put them into the query
 * unchanged.
 */
package com.miretor.gomeet.baiduUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据经纬度来获取地址信息
 * */

public class Address {
    public static String getAddress(String lat, String lon) {
        String response = getAdd(lat, lon);
        String address = "";
        try {
            // getAdd returns an empty or partial string when the request fails, which fails to
            // parse here, so the method returns null.
            JSONObject json = new JSONObject(response);
            JSONArray jsonArray = json.getJSONArray("addrList");
            JSONObject first = jsonArray.getJSONObject(0);
            // 从第一条结果中取admName，逗号前的部分
            address = first.getString("admName");
            // For an admName of "A,B,C" the result is "A"; a name without commas is returned
            // whole.
            String[] parts = address.split(",");
            return parts[0];
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String getAdd(String lat, String lon) {
        String add = "";
        // Longitude goes before latitude in the query, the reverse of this method's parameter
        // order.
        String urlString = "http://gc.ditu.aliyun.com/regeocoding?l=" + lon
                + "," + lat + "&type=010";
        HttpURLConnection urlConnection = null;
        BufferedReader in = null;
        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                // Each line is re-joined with a newline, so a non-empty result ends with one.
                add += line + "\n";
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return add;
    }
}
