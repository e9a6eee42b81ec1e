package com.ralvelor.smartcity;

import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RegistRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.RegistUseCase;

import java.util.Random;

/**
 * A newly registered account of the backend stand-in, logged in: for tests whose outcome depends on
 * state (points, messages, records ...) that other tests sharing the stand-in may have changed.
 */
public final class FreshAccount {
    public static final String PASSWORD = "Fresh123456";
    private static final Random RANDOM = new Random();

    private FreshAccount() {
    }

    /** Registers a new phone number with the SMS code the stand-in issues, logs in, returns it. */
    public static String login() throws Throwable {
        return login(String.format("139%08d", RANDOM.nextInt(100000000)));
    }

    /** Registers the given phone number with the SMS code the stand-in issues and logs in. */
    public static String login(String phone) throws Throwable {
        TestApp.backend();
        GetSmsRequestEntity sms = new GetSmsRequestEntity();
        sms.setTelphoneNum(phone);
        sms.setSource(GetSmsRequestEntity.source_register);
        Backend.call(new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()), sms);
        RegistRequestEntity regist = new RegistRequestEntity();
        regist.setUsername(phone);
        regist.setPassword(PASSWORD);
        regist.setVerificationCode(TestApp.backend().lastSmsCode(phone, GetSmsRequestEntity.source_register));
        Backend.call(new RegistUseCase(new LoginRegisterRepositoyImp()), regist);
        TestApp.login(phone, PASSWORD);
        return phone;
    }
}
