/*
 * Runs the account use cases (SMS code, code check, registration, password login, user info) the
 * way presenters subscribe to them. Backend.call blocks on the main looper until each answer comes
 * and rethrows the observer's error. Before each test, the app's address preference points at the
 * shared BackendServer, whose recorded SMS codes replace a real SMS. Results are checked in what
 * the use cases leave behind: the token in PreferenceUtils and the user in PersonInfoUtil.
 */
package com.ralvelor.platform.smartcityapi;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RegistRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.PWDLoginUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.RegistUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.smartcity.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The account use cases as the presenters call them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountUseCaseTest {
    /**
     * The one server Backend starts per JVM; other tests share it and its accounts.
     */
    private BackendServer server;

    @Before
    public void connect() {
        // Robolectric makes a new Application with empty preferences for each test, so the address
        // must be stored again before every test or the calls would not reach the server.
        server = Backend.connect();
    }

    /**
     * smsType is the source the server keys the issued code by, with the phone; lastSmsCode must
     * be asked with the same pair.
     */
    private void sendSms(String phone, String smsType) throws Throwable {
        GetSmsRequestEntity sms = new GetSmsRequestEntity();
        sms.setTelphoneNum(phone);
        sms.setSource(smsType);
        Backend.call(new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()), sms);
    }

    /**
     * On success, the login use case stores the token that later calls send.
     */
    private void login(String phone, String password) throws Throwable {
        LoginRequestEntity login = new LoginRequestEntity();
        login.setUsername(phone);
        login.setPassword(password);
        Backend.call(new PWDLoginUseCase(new LoginRegisterRepositoyImp()), login);
    }

    @Test
    public void registerThenLogInThenReadTheProfile() throws Throwable {
        // A number this class registers only here, apart from the existing account used below.
        String phone = "13912345678";
        sendSms(phone, GetSmsRequestEntity.source_register);
        // No SMS is delivered; the code is read from what the server recorded for this phone and
        // the register source.
        String code = server.lastSmsCode(phone, GetSmsRequestEntity.source_register);

        CheckCodeRequestEntity check = new CheckCodeRequestEntity();
        check.setUsername(phone);
        check.setMssCode(code);
        check.setKind(GetSmsRequestEntity.source_register);
        // The code is checked before registering, in the order the app's screens follow; a
        // rejected code would throw here and end the test.
        Backend.call(new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp()), check);

        RegistRequestEntity regist = new RegistRequestEntity();
        regist.setUsername(phone);
        regist.setPassword("secret123");
        regist.setVerificationCode(code);
        regist.setType("1");
        Backend.call(new RegistUseCase(new LoginRegisterRepositoyImp()), regist);

        login(phone, "secret123");
        // Only a successful login leaves a non-empty token under DomainConstants.TOKEN.
        assertFalse(PreferenceUtils.getString(DomainConstants.TOKEN).isEmpty());

        // This call needs the token just stored; its answer is kept by PersonInfoUtil, whose
        // mobile must be the number registered above.
        Backend.call(new GetUserInfoUseCase(new UserRepositoyImp()), new UserInfoRequestEntity());
        assertEquals(phone, PersonInfoUtil.getUserInfo().getMobile());
    }

    @Test
    public void aWrongCodeOrPasswordBringsTheServersMessage() throws Throwable {
        String phone = "13912340000";
        sendSms(phone, GetSmsRequestEntity.source_register);
        CheckCodeRequestEntity check = new CheckCodeRequestEntity();
        check.setUsername(phone);
        // Picks a code sure to differ from the issued one: "000000", or "111111" when the server
        // happened to issue "000000".
        check.setMssCode("000000".equals(server.lastSmsCode(phone, GetSmsRequestEntity.source_register)) ? "111111" : "000000");
        check.setKind(GetSmsRequestEntity.source_register);
        try {
            Backend.call(new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp()), check);
            fail("a wrong code passed");
        } catch (ApiResponseException e) {
            // The rejection reaches the caller as ApiResponseException carrying the server's
            // message, which names the verification code (验证码).
            assertTrue(e.getMessage(), e.getMessage().contains("验证码"));
        }
        try {
            // 13800000001 is an account the server already has, so only the password is wrong; the
            // message must name the password (密码).
            login("13800000001", "not-the-password");
            fail("a wrong password passed");
        } catch (ApiResponseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("密码"));
        }
        // Neither failure may store a token; the preferences began empty for this test.
        assertTrue(PreferenceUtils.getString(DomainConstants.TOKEN).isEmpty());
    }

    @Test
    public void userInfoWithoutATokenAsksForLogin() throws Throwable {
        try {
            // No login happens in this test, so no token is sent; the login-required answer must
            // surface as ApiUnLoginException with DomainConstants.API_RESPONSE_CODE_LOGIN.
            Backend.call(new GetUserInfoUseCase(new UserRepositoyImp()), new UserInfoRequestEntity());
            fail("user info without a token passed");
        } catch (ApiUnLoginException e) {
            assertEquals(DomainConstants.API_RESPONSE_CODE_LOGIN, e.getResponseCode());
        }
        // A refused call caches no user.
        assertNull(PersonInfoUtil.getUserInfo());
    }
}
