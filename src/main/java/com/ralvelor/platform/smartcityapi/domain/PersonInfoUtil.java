/*
 * Keeps the login session in preferences. The token is stored as given under TOKEN, while the user
 * profile is serialized with Gson, passed through AESOperator.encrypt and stored under USERINFO.
 * exit removes both keys.
 */
package com.ralvelor.platform.smartcityapi.domain;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.base.AESOperator;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;

public class PersonInfoUtil {

    public static void exit() {
        PreferenceUtils.remove(DomainConstants.TOKEN);
        PreferenceUtils.remove(DomainConstants.USERINFO);
    }

    public static void saveToken(LoginResponseEntiy entiy) {
        PreferenceUtils.putString(DomainConstants.TOKEN, entiy.getToken());
    }

    /**
     * Any failure is printed and swallowed; since putString never runs in that case, the
     * previously stored profile stays in place.
     */
    public static void saveUserInfo(UserInfoResponseEntiy entiy) {
        try {
            PreferenceUtils.putString(DomainConstants.USERINFO, AESOperator.encrypt(GsonSerializerHelper.getInstance().serialize(entiy, UserInfoResponseEntiy.class)));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    public static UserInfoResponseEntiy getUserInfo() {
        String inforString = "";
        try {
            // If reading or decrypting throws, the exception is printed and deserialization
            // receives the initial empty string instead.
            inforString = AESOperator.decrypt(PreferenceUtils.getString(DomainConstants.USERINFO));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return GsonSerializerHelper.getInstance().deserialize(inforString, UserInfoResponseEntiy.class);
    }

}
