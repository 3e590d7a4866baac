package com.alrilia.ylx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.LoginBean;
import com.alrilia.ylx.network.APIService;
import com.alrilia.ylx.ui.fragment.IndexFragment;
import com.alrilia.ylx.ui.fragment.MineFragment;
import com.alrilia.ylx.utils.RetrofitClient;
import com.alrilia.ylx.utils.UserHelp;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers shared by the job tests: the server stand-in, a signed-in user, the main looper, the screen's texts. */
public final class Jobs {
    private Jobs() {
    }

    /** Starts the server stand-in (once per JVM) with a fresh store from the seed, and begins a new start of the app. */
    public static void server() {
        StubServer.start();
        newStart();
    }

    /**
     * A new start of the app in the run's one class loader: without the tabs' static instances of a start before,
     * and without ButterKnife's pending click of a test that ended right after one.
     */
    public static void newStart() {
        try {
            for (Class<?> type : new Class<?>[]{IndexFragment.class, MineFragment.class}) {
                Field field = type.getDeclaredField("fragment");
                field.setAccessible(true);
                field.set(null, null);
            }
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until none of the app's calls is in flight and lets their answers reach their screens. Each test ends
     * with it, so that no answer of one test reaches the main looper while Robolectric sets up the next test's app.
     */
    public static void settle() {
        Dispatcher calls;
        try {
            Field field = RetrofitClient.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            calls = ((OkHttpClient) ((Retrofit) field.get(RetrofitClient.getInstance())).callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long end = System.currentTimeMillis() + 10000;
        do {
            idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 5000);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
    }

    /** Signs in as LoginActivity does after a good login: the user is kept through UserHelp and the chat login. */
    public static LoginBean signIn(String cellphone) {
        APIService api = RetrofitClient.getInstance().create(APIService.class);
        try {
            BaseBean<LoginBean> reply = api.login(cellphone, "123456").execute().body();
            UserHelp.setUserInfo(new Gson().toJson(reply.getData()));
            UserHelp.login(UserHelp.getUid());
            return reply.getData();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and resumes the activity for the intent, and lets its first calls answer. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(500);
        return activity;
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean idleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Runs the main looper for the given time, for calls whose answer has no visible sign to wait for. */
    public static void idle(long millis) {
        idleUntil(() -> false, millis);
    }

    /** Waits until the screen shows the text; returns whether it did. */
    public static boolean waitForText(Activity activity, String text) {
        return idleUntil(() -> texts(activity).contains(text), 5000);
    }

    /** The texts that the activity's shown views hold, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The activity that the given one started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the latest toast (the app's ToastUtils shows it in its own view), or null. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
