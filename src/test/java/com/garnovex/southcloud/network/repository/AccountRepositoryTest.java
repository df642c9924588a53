package com.garnovex.southcloud.network.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnovex.cloudserver.CloudServerStandIn;
import com.garnovex.southcloud.SouthCloudHelper;
import com.garnovex.southcloud.bean.LoginBean;
import com.garnovex.southcloud.network.utils.HttpResponseMapper;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cloud sign-in with the account repository against the local cloud server (127.0.0.1). */
@RunWith(RobolectricTestRunner.class)
public class AccountRepositoryTest {
    private final CloudServerStandIn server = new CloudServerStandIn();

    @Before
    public void pointTheCloudAddressAtTheLocalServer() throws Exception {
        server.start(0);
        SouthCloudHelper.instance.resetHostUrl(server.baseUrl());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void passwordLoginGivesATokenAndAnEmptyPasswordIsRefused() {
        AccountRepository repository = new AccountRepository();
        JsonObject reply = repository.loginByPassword("13800000000", "secret").blockingFirst();
        assertEquals(0, reply.get("code").getAsInt());
        assertFalse(reply.get("access_token").getAsString().isEmpty());

        JsonObject refused = repository.loginByPassword("13800000000", "").blockingFirst();
        try {
            HttpResponseMapper.<LoginBean>getMapper(LoginBean.class).apply(refused);
            throw new AssertionError("an empty password was accepted");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("password"));
        }
    }
}
