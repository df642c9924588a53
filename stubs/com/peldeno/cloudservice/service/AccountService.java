package com.peldeno.cloudservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.peldeno.cloudservice.IAccountInterface;
import com.peldeno.cloudservice.IResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the account service of the cloud service app (package "com.peldeno.cloudservice",
 * action "com.peldeno.cloudservice.service.AccountService"), an outside app that can't be had
 * here. Written from the calls of moudleSetting.LoginActivity / RegisterActivity: it keeps the
 * accounts registered through it, the verification codes it "sends" and the tokens it gives.
 * Sign-in is a plain stand-in: an account it does not hold is accepted with any non-empty
 * password; a registered account needs its password. Replies go to the listener as JSON: onNext
 * {"token": ...} or {}, onError {"status": code, "info": message}, then onComplete.
 */
public class AccountService extends Service {

    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Random random = new Random();

    /** The verification code last sent to a mobile (what its owner reads from the message). */
    public static synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    private final IAccountInterface.Stub binder = new IAccountInterface.Stub() {
        @Override
        public void login(String mobile, String password, IResponseListener listener) throws RemoteException {
            String known;
            synchronized (AccountService.class) {
                known = passwords.get(mobile);
            }
            if (isEmpty(mobile) || isEmpty(password) || (known != null && !known.equals(password))) {
                error(listener, 40001, "account or password is wrong");
                return;
            }
            String token = "token-" + Long.toHexString(random.nextLong());
            synchronized (AccountService.class) {
                tokens.put(mobile, token);
            }
            next(listener, "token", token);
        }

        @Override
        public void verifyCode(String mobile, IResponseListener listener) throws RemoteException {
            if (isEmpty(mobile)) {
                error(listener, 40002, "mobile is empty");
                return;
            }
            synchronized (AccountService.class) {
                codes.put(mobile, String.format(java.util.Locale.ENGLISH, "%06d", random.nextInt(1000000)));
            }
            next(listener, null, null);
        }

        @Override
        public void register(String mobile, String password, String smsCode, int type, IResponseListener listener) throws RemoteException {
            synchronized (AccountService.class) {
                if (isEmpty(password) || smsCode == null || !smsCode.equals(codes.get(mobile))) {
                    error(listener, 40003, "verification code is wrong");
                    return;
                }
                if (passwords.containsKey(mobile)) {
                    error(listener, 40005, "account is already registered");
                    return;
                }
                passwords.put(mobile, password);
                codes.remove(mobile);
            }
            next(listener, null, null);
        }

        @Override
        public void checkToken(String token, String mobile, IResponseListener listener) throws RemoteException {
            boolean valid;
            synchronized (AccountService.class) {
                valid = token != null && token.equals(tokens.get(mobile));
            }
            if (valid) {
                next(listener, "token", token);
            } else {
                error(listener, 40004, "token expired");
            }
        }
    };

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void next(IResponseListener listener, String key, String value) throws RemoteException {
        JSONObject o = new JSONObject();
        try {
            if (key != null) {
                o.put(key, value);
            }
        } catch (JSONException ignored) {
            // a plain string key and value
        }
        listener.onNext(o.toString());
        listener.onComplete();
    }

    private static void error(IResponseListener listener, int status, String info) throws RemoteException {
        JSONObject o = new JSONObject();
        try {
            o.put("status", status);
            o.put("info", info);
        } catch (JSONException ignored) {
            // plain values
        }
        listener.onError(o.toString());
        listener.onComplete();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
