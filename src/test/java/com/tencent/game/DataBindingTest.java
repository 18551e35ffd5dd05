/*
 * Checks the generated data-binding mapper against the app's layouts, the set of mappers
 * DataBindingUtil merges, and two screens built through bindings: the notice dialog shown at start
 * and the styled toast. The tests that need the app launch it through startApp first.
 */
package com.tencent.game;

import static com.tencent.game.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.*;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.databinding.SToastBindingImpl;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.view.NoticeDialog;
import com.tencent.game.util.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * Layouts expected to have both a generated binding class and a tag entry in
     * DataBinderMapperImpl.
     */
    private static final String[] LAYOUTS = {"activity_container", "activity_jpush_dialog", "activity_loan_faq",
            "activity_loan_record", "activity_loan_record_detail", "activity_playcatelimit", "activity_yuebao",
            "clear_cache_dialog", "dialog_loan_repay", "fragment_loan", "fragment_loan_repay", "notice_dialog", "s_toast",
            "view_modify_personal_info"};

    @Test
    public void eachLayoutInflatesIntoItsBinding() {
        MainActivity main = startApp();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        for (String name : LAYOUTS) {
            int layout = main.getResources().getIdentifier(name, "layout", main.getPackageName());
            ViewDataBinding binding = DataBindingUtil.inflate(main.getLayoutInflater(), layout, null, false);
            // Binding class names follow the layout name: notice_dialog gives
            // NoticeDialogBindingImpl, which lowercases to noticedialogbindingimpl.
            assertEquals(name.replace("_", "") + "bindingimpl", binding.getClass().getSimpleName().toLowerCase());
            // The mapper's tag for a layout is 'layout/<name>_0', and it maps back to the same
            // resource id.
            assertEquals(layout, mapper.getLayoutId("layout/" + name + "_0"));
        }
        // Unknown and null tags both give 0 rather than throwing.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("vm", DataBindingUtil.convertBrIdToString(BR.vm));

        View root = new View(main);
        // getDataBinder needs a tagged root: no tag throws, a tag for another layout throws
        // IllegalArgumentException, and a layout id the mapper does not handle returns null.
        assertEquals("view must have a tag",
                assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, root, R.layout.s_toast)).getMessage());
        root.setTag("layout/notice_dialog_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, root, R.layout.s_toast));
        assertNull(mapper.getDataBinder(null, root, R.layout.item_notice_title));
    }

    @Test
    public void mergedMapperReachesTheAppMapperAndItsDependencies() throws Exception {
        // DataBindingUtil keeps its merged mapper in the static sMapper; its mExistingMappers set
        // must hold the app's mapper plus those of the base adapters library and the pk10animation
        // module.
        Field sMapper = DataBindingUtil.class.getDeclaredField("sMapper");
        Field existing = MergedDataBinderMapper.class.getDeclaredField("mExistingMappers");
        sMapper.setAccessible(true);
        existing.setAccessible(true);
        assertEquals(new HashSet<>(Arrays.asList(DataBinderMapperImpl.class,
                        androidx.databinding.library.baseAdapters.DataBinderMapperImpl.class,
                        com.tencent.game.plan.pk10animation.DataBinderMapperImpl.class)),
                existing.get(sMapper.get(null)));
    }

    @Test
    public void popupNoticeDialogShowsTitlesAndTheCheckedContent() {
        startApp();
        // The notice dialog opens by itself after launch, so the test waits for it instead of
        // opening it.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.noticeList);
        TextView content = dialog.findViewById(R.id.content);
        // Waits until both titles are listed and the first notice's content is filled in.
        idleUntil(() -> list.getChildCount() == 2 && content.length() > 0);
        assertEquals("公告", text(dialog.findViewById(R.id.title)));
        assertEquals("新春活动", text(list.getChildAt(0)));
        assertEquals("提款说明", text(list.getChildAt(1)));
        assertEquals("充值即送红包", text(content));

        // Clicking the second title replaces the content with that notice's text.
        list.getChildAt(1).performClick();
        idleUntil(() -> !text(content).equals("充值即送红包"));
        assertEquals("提款24小时到账", text(content));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void styledToastShowsItsTextThroughItsBinding() {
        MainActivity main = startApp();
        ToastUtils.showShortToast(main, "复制成功");
        assertEquals("复制成功", latestToastText());
        // The toast's view is bound with SToastBindingImpl rather than being a plain makeText
        // toast.
        assertTrue(DataBindingUtil.getBinding(ShadowToast.getLatestToast().getView()) instanceof SToastBindingImpl);
    }
}
