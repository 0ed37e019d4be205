package net.ixlelix.qianjiautorenew.keys;

import static net.ixlelix.qianjiautorenew.keys.Ui.click;
import static net.ixlelix.qianjiautorenew.keys.Ui.next;
import static net.ixlelix.qianjiautorenew.keys.Ui.open;
import static net.ixlelix.qianjiautorenew.keys.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import backend.Backend;
import cn.jiguang.share.android.api.JShareInterface;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.ui.personal.key.KeyActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.KeyDetailsYesActivity;
import net.ixlelix.qianjiautorenew.ui.personal.key.UseActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The activation codes: groups (KeyActivity), the codes (KeyDetailsYesActivity), sharing the sign-up link. */
@RunWith(RobolectricTestRunner.class)
public class KeyCodesTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
        JShareInterface.lastShareParams = null;
    }

    @Test
    public void groupsThenCodes() {
        KeyActivity keys = open(KeyActivity.class);
        RecyclerView rv = keys.findViewById(R.id.rv_context);
        View group = row(rv, 0);
        assertEquals("微信小程序激活码", ((TextView) group.findViewById(R.id.name)).getText().toString());
        assertEquals("1", ((TextView) group.findViewById(R.id.price)).getText().toString());
        click(group.findViewById(R.id.look));
        KeyDetailsYesActivity codes = next(keys);
        View code = row(codes.findViewById(R.id.rv_context), 0);
        assertEquals("激活后7天内发布", ((TextView) code.findViewById(R.id.content)).getText().toString());

        // share the sign-up link for this code
        click(code.findViewById(R.id.send));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_item));
        StandIn.waitFor(() -> JShareInterface.lastShareParams != null);
        assertEquals("http://oa.example/app/login/regView?uid=1&id=1", JShareInterface.lastShareParams.getUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(KeyDetailsYesActivity.class.getName(), shadowOf(codes).getNextStartedActivity().getComponent().getClassName());

        // then use it: the questionnaire for this code
        click(code.findViewById(R.id.look));
        assertEquals(UseActivity.class.getName(), shadowOf(codes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codesBackFromAnotherScreenWithTheNetworkDown() {
        ActivityController<KeyDetailsYesActivity> c = Robolectric.buildActivity(KeyDetailsYesActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv_context);
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, rv.getChildCount());
        StandIn.offline();
        c.pause().stop().restart().resume();
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 0 && !StandIn.requestsRunning());
        // the list emptied for the reload shows none of the codes it had
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, rv.getChildCount());
    }
}
