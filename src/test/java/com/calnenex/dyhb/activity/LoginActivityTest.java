package com.calnenex.dyhb.activity;

import android.widget.EditText;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void rightPasswordOpensTheMainScreen() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");

        assertFalse(main.isFinishing());
        assertEquals("1001", UserPrefs.getInstance().getId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsTheAppsOwn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.edit_account);
        EditText password = login.findViewById(R.id.edit_psw);

        phone.setText("");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入账号!", ShadowToast.getTextOfLatestToast());

        Thread.sleep(1100); // the login button ignores a second tap within a second
        Backend.waitFor(() -> true);
        phone.setText("13800000001");
        password.setText("wrong-one");
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity());
    }
}
