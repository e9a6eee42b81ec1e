// Stand-in for the app's backend: one user account; field names are those of the profile JSON.
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public class Account {
    String userId;
    String mobile;
    /** MD5 (lowercase hex) as the client sends it; compared as an opaque string. */
    String password;
    String nickname;
    String realname;
    String headImg;
    String sex;
    String birthday;
    String address;
    String nationality;
    String company;
    String email;
    String urgentContact;
    String urgentMobile;
    String certificateNo;
    /** "0" means not verified. */
    String authStatus;
    /** Why the last verification failed (authStatus "2"). */
    String authResponse;
    String ucreateTime;
    /** The groups the user is in; a gray release may be offered to some of them. */
    List<String> userTags;

    /** The profile as getuser answers it: every field except the password. */
    JsonObject profile(Gson gson) {
        JsonObject json = gson.toJsonTree(this).getAsJsonObject();
        json.remove("password");
        return json;
    }
}
