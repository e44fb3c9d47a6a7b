package com.dravivo.thirdparty.org.json;

/**
 * Stand-in for the host platform's repackaged org.json, which no registry serves: it hands all its
 * work on to the real org.json.JSONObject.
 */
public class JSONObject extends org.json.JSONObject {
}
