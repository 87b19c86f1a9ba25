/*
 * Exercises framework_library pieces on Robolectric: BaseActivity's fragment back stack and exit
 * dialog through a minimal Screens activity, the CountDownTextView and TimeTextView timers, and
 * BaseSurfaceViewFPS's frame loop through a subclass that counts calls. The timer and surface
 * checks sleep in real time and then drain the main looper, so the work the views posted has run
 * before anything is asserted.
 */
package com.bradezo.framework_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.bradezo.framework_library.activity.core.BaseActivity;
import com.bradezo.framework_library.views.BaseSurfaceViewFPS;
import com.bradezo.framework_library.views.CountDownTextView;
import com.bradezo.framework_library.views.TimeTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import fragments.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Gives BaseActivity a FrameLayout with id 42 and returns that id as the container. Shown
     * fragments therefore land in a view the test can query with findFragmentById(42).
     */
    public static class Screens extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(42);
            setContentView(container);
        }

        @Override
        protected int getContainerId() {
            return 42;
        }
    }

    /**
     * Empty fragments whose class names tell the back-stack entries apart.
     */
    public static class First extends BaseFragment {
    }

    public static class Second extends BaseFragment {
    }

    /**
     * Sends the back key straight to onKeyDown, bypassing dispatch, then drains the main looper so
     * any dialog it shows or transaction it queues has run.
     */
    private static void back(Screens screens) {
        screens.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backOnTheLastFragmentAsksBeforeExiting() {
        Screens screens = Robolectric.buildActivity(Screens.class).setup().get();
        screens.showFragment(new First());
        // Null must be ignored. The stack still ends with two entries, and the second entry's name
        // is Second's simple class name.
        screens.showFragment(null);
        screens.showFragment(new Second());
        screens.getFragmentManager().executePendingTransactions();
        assertEquals(2, screens.getFragmentManager().getBackStackEntryCount());
        assertEquals("Second", screens.getFragmentManager().getBackStackEntryAt(1).getName());
        assertTrue(screens.getFragmentManager().findFragmentById(42) instanceof Second);

        back(screens);
        assertNull("with two entries back is the platform's", ShadowAlertDialog.getLatestAlertDialog());
        // Popped by hand, as the platform would do after back on a stack of two, leaving First as
        // the only entry.
        screens.getFragmentManager().popBackStackImmediate();
        assertTrue(screens.getFragmentManager().findFragmentById(42) instanceof First);
        // With one entry left, back shows the exit dialog. The negative button keeps the activity,
        // and a second back followed by the positive button finishes it.
        back(screens);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(screens.isFinishing());
        back(screens);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screens.isFinishing());
    }

    @Test
    public void countDownReachesZeroAndTellsItsListenerOnce() throws InterruptedException {
        // The angle attribute carries the start time, 200 ms, which the view shows in seconds with
        // one decimal as "Remains: 0.2".
        CountDownTextView countDown = new CountDownTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.angle, "200").build());
        assertEquals("Remains: 0.2", countDown.getText().toString());
        AtomicInteger timeUps = new AtomicInteger();
        countDown.setOnTimeUpListener(timeUps::incrementAndGet);
        countDown.start();
        // 600 ms is three times the count, so the countdown has ended. Draining the looper then
        // runs the text update and listener call it posted.
        Thread.sleep(600);
        ShadowLooper.idleMainLooper();
        assertEquals("Remains: 0.0", countDown.getText().toString());
        assertEquals(1, timeUps.get());

        // resetTimer(100) shows 0.1 again. The second run fires the listener once more, so the
        // count goes from 1 to 2: one call per finished run.
        countDown.resetTimer(100);
        assertEquals("Remains: 0.1", countDown.getText().toString());
        countDown.start();
        Thread.sleep(400);
        ShadowLooper.idleMainLooper();
        assertEquals(2, timeUps.get());
        countDown.release();
    }

    @Test
    public void timeCountsUpWhileStartedAndHoldsWhenPaused() throws InterruptedException {
        // Built with no attribute set, so the view relies on its defaults.
        TimeTextView time = new TimeTextView(RuntimeEnvironment.getApplication(), null);
        time.start();
        Thread.sleep(300);
        // The value read at pause must stay fixed through a further 150 ms, and after the second
        // start it must rise above that value.
        time.pause();
        long held = time.getTimeMillis();
        assertTrue(held > 0);
        Thread.sleep(150);
        assertEquals(held, time.getTimeMillis());
        time.start();
        Thread.sleep(200);
        assertTrue(time.getTimeMillis() > held);
        time.release();
    }

    /**
     * Counts calls made on the surface's loop thread. The test thread reads the counts, hence the
     * AtomicIntegers.
     */
    static class Frames extends BaseSurfaceViewFPS {
        final AtomicInteger rendered = new AtomicInteger();
        final AtomicInteger updated = new AtomicInteger();

        Frames() {
            super(RuntimeEnvironment.getApplication());
        }

        /**
         * A frame takes longer than its budget, so the loop is nearly always inside one.
         */
        @Override
        protected void render() {
            rendered.incrementAndGet();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        protected void update() {
            updated.incrementAndGet();
        }
    }

    @Test
    public void aSurfaceRunsFramesFromCreationToDestruction() throws InterruptedException {
        Frames frames = new Frames();
        // The SurfaceHolder callbacks are called by hand, since no window creates a surface here.
        frames.surfaceCreated(frames.getHolder());
        Thread.sleep(200);
        frames.surfaceDestroyed(frames.getHolder());
        // Equal counts right after surfaceDestroyed returns mean it returned between frames, not
        // partway through a render.
        assertEquals("the frame under way ended before the surface went", frames.rendered.get(), frames.updated.get());
        Thread.sleep(50);
        int rendered = frames.rendered.get();
        // 200 ms of 20 ms renders allows about ten frames. Asserting more than three leaves room
        // for thread start-up.
        assertTrue(rendered > 3);
        assertEquals(rendered, frames.updated.get());
        // No further render after another 100 ms shows the loop thread has stopped, not merely
        // paused between frames.
        Thread.sleep(100);
        assertEquals(rendered, frames.rendered.get());
    }
}
