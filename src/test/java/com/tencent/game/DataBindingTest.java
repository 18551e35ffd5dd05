package com.tencent.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.databinding.SToastBindingImpl;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.view.ClearCacheDialog;
import com.tencent.game.main.view.NoticeDialog;
import com.tencent.game.util.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    private static final String[] LAYOUTS = {"activity_container", "activity_jpush_dialog", "activity_loan_faq",
            "activity_loan_record", "activity_loan_record_detail", "activity_playcatelimit", "activity_yuebao",
            "clear_cache_dialog", "dialog_loan_repay", "fragment_loan", "fragment_loan_repay", "notice_dialog", "s_toast",
            "view_modify_personal_info"};

    @Test
    public void eachLayoutInflatesIntoItsBinding() {
        MainActivity main = TestSupport.startApp();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        for (String name : LAYOUTS) {
            int layout = main.getResources().getIdentifier(name, "layout", main.getPackageName());
            ViewDataBinding binding = DataBindingUtil.inflate(main.getLayoutInflater(), layout, null, false);
            assertEquals(name.replace("_", "") + "bindingimpl", binding.getClass().getSimpleName().toLowerCase());
            assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
            assertEquals(layout, mapper.getLayoutId("layout/" + name + "_0"));
        }
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("vm", DataBindingUtil.convertBrIdToString(BR.vm));

        View root = new View(main);
        assertEquals("view must have a tag",
                assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, root, R.layout.s_toast)).getMessage());
        root.setTag("layout/notice_dialog_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, root, R.layout.s_toast));
        assertNull(mapper.getDataBinder(null, root, R.layout.item_notice_title));
    }

    @Test
    public void mergedMapperReachesTheAppMapperAndItsDependencies() throws Exception {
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
        TestSupport.startApp();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.noticeList);
        TextView content = dialog.findViewById(R.id.content);
        TextView title = dialog.findViewById(R.id.title);
        TestSupport.idleUntil(() -> list.getChildCount() == 2 && content.length() > 0);
        assertEquals("公告", title.getText().toString());
        assertEquals("新春活动", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("提款说明", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("充值即送红包", content.getText().toString());

        list.getChildAt(1).performClick();
        ((NoticeDialog) dialog).title("最新公告");
        TestSupport.idleUntil(() -> title.length() == 4);
        assertEquals("提款24小时到账", content.getText().toString());
        assertEquals("最新公告", title.getText().toString());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void clearCacheFromTheMenuAndStyledToast() throws Exception {
        MainActivity main = TestSupport.startApp();
        try (RandomAccessFile f = new RandomAccessFile(new File(main.getCacheDir(), "big"), "rw")) {
            f.setLength(1258291);
        }
        main.findViewById(R.id.menu).performClick();
        RecyclerView menu = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_menu);
        TestSupport.idleUntil(() -> menu.getChildCount() > 1);
        menu.getChildAt(1).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ClearCacheDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.2M", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, main.getCacheDir().list().length);

        ToastUtils.showShortToast(main, "复制成功");
        assertEquals("复制成功", TestSupport.latestToastText());
        assertTrue(DataBindingUtil.getBinding(ShadowToast.getLatestToast().getView()) instanceof SToastBindingImpl);
    }
}
