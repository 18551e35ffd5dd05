/*
 * Robolectric tests of the recharge flow: the pay-type list in RechargeActivity, loading and
 * retrying a channel group, maintenance rows for empty groups, amount checks, the detail screen
 * with captcha and submit, online pay through ContainerActivity, and the digital wallet screen.
 * setUp resets the cached notice data, starts the app and logs in, so every test begins with a
 * session. open and expanded reach the list through the main recharge button. rows lays the list
 * out large before reading its texts, and tapWithAmount and message read the outcome of a tap from
 * the newest dialog.
 */
package com.tencent.game.user.money;

import static com.tencent.game.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.*;

import com.tencent.game.*;
import com.tencent.game.entity.AllNotice;
import com.tencent.game.main.activity.*;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.money.activity.*;
import com.tencent.game.util.ConstantManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Set in setUp; open() taps this activity's recharge button.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // A fresh AllNotice before each test, so a rechDomain set during an earlier test does not
        // carry over.
        ConstantManager.getInstance().getConstantData().allNotice = new AllNotice();
        main = startApp();
        login();
    }

    @Test
    public void payTypesNoticeAndCardGroup() throws Exception {
        RechargeActivity recharge = open();
        // Collapsed, the list shows one row per pay type.
        assertEquals(List.of("银行转账", "数字钱包", "充值卡"), rows(recharge));
        idleUntil(() -> text(recharge.findViewById(R.id.recharge_notice)).length() > 0);
        assertEquals("请按页面金额转账", text(recharge.findViewById(R.id.recharge_notice)));
        // The first group row's icon must get an image.
        assertLoaded(recharge.getExpandabelListView().getChildAt(0).findViewById(R.id.pay_type_icon));
        // Expanding group 2 adds its one child row after it.
        recharge.getExpandabelListView().expandGroup(2);
        assertEquals(List.of("银行转账", "数字钱包", "充值卡", "点卡充值"), rows(recharge));

        // With this web recharge config served, a newly opened list holds only the first two
        // groups.
        putFile("api/recharge/web.json", "[{\"rechangeLink\": \"#/a\"}, {\"rechangeIsAndroid\": true}]");
        assertEquals(List.of("银行转账", "数字钱包"), rows(open()));
    }

    @Test
    public void channelsSortedAndRetriedAfterFailure() throws Exception {
        RechargeActivity recharge = open();
        ExpandableListView list = recharge.getExpandabelListView();
        // An object where a list is expected makes the channel load fail: the progress dialog
        // closes and no child rows are added.
        putFile("api/recharge/accounts.json", "{}");
        list.expandGroup(0);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, rows(recharge).size());

        // Collapsing and expanding again with the server running retries the load, and the group's
        // channels then appear in the asserted order under the bank group.
        list.collapseGroup(0);
        startServer();
        list.expandGroup(0);
        idleUntil(() -> rows(recharge).size() > 3);
        assertEquals(List.of("银行转账", "工商银行", "快捷支付", "USDT钱包", "网银支付", "数字钱包", "充值卡"), rows(recharge));
    }

    @Test
    public void emptyGroupShowsMaintenance() throws Exception {
        putFile("api/recharge/accounts.json", "[]");
        putFile("api/recharge/channels.json", "[]");
        // Both channel sources are empty, so each group shows one maintenance row, and its text
        // depends on whether rechDomain is set: it is set for group 0 and cleared before group 1
        // is expanded.
        idleUntil(() -> ConstantManager.getInstance().getConstantData().allNotice.rechDomain != null);
        RechargeActivity recharge = expanded(0);
        assertEquals("该通道维护中，请选择其他方式", rows(recharge).get(1));

        ConstantManager.getInstance().getConstantData().allNotice.rechDomain = null;
        recharge.getExpandabelListView().expandGroup(1);
        // More than four rows: group 1 follows group 0 and its maintenance row, so its own row
        // lands at index 3.
        idleUntil(() -> rows(recharge).size() > 4);
        assertEquals("该支付方式维护中,敬请谅解,请选择其他支付方式!", rows(recharge).get(3));
    }

    @Test
    public void checksThenDetailSubmitsOrOpensOnlinePay() throws Exception {
        RechargeActivity recharge = expanded(0);
        // The checks run in order: "." counts as no amount, 20 is below the 50.0 minimum, and 3000
        // is above the 2000.0 maximum.
        assertEquals("请输入金额", tapWithAmount(recharge, "工商银行", "."));
        assertEquals("低于最低充值金额50.0", tapWithAmount(recharge, "工商银行", "20"));
        assertEquals("超出最高充值金额2000.0", tapWithAmount(recharge, "工商银行", "3000"));

        // User info without a bank card brings up a prompt, and confirming it opens the bank
        // manager.
        putFile("api/user/info.json", "{\"userInfo\": {\"account\": \"test001\"}, \"extInfo\": {\"money\": 1234.5}}");
        assertEquals("请绑定银行卡后，再进行充值!", tapWithAmount(recharge, "工商银行", "100"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        nextActivity(recharge, UserBankManagerActivity.class);

        // A config with captcha enabled and a remark colour, whose tip, remark and colour the
        // detail screen must show along with the channel account.
        putFile("api/recharge/config.json", "{\"minAmount\": 50, \"maxAmount\": 2000, \"rechargeTip\": \"请尽快转账\", "
                + "\"validateCodeEnabled\": true, \"scanRemark\": \"转账时请备注订单号\", \"rechargeRemarkColor\": \"#D32F2F\"}");
        tapWithAmount(recharge, "工商银行", "100");
        RechargeDetailActivity detail = nextActivity(recharge, RechargeDetailActivity.class);
        String[] shown = {"工商银行", "100.00", "请尽快转账", "6222020200112233445", "李四", "转账时请备注订单号"};
        int[] ids = {R.id.recharge_channel, R.id.recharge_amount, R.id.recharge_tip, R.id.recharge_account, R.id.recharge_account_name, R.id.tv_remark};
        for (int i = 0; i < ids.length; i++) assertEquals(shown[i], text(detail.findViewById(ids[i])));
        // The remark text takes the configured rechargeRemarkColor.
        assertEquals(0xFFD32F2F, ((TextView) detail.findViewById(R.id.tv_remark)).getCurrentTextColor());
        ImageView captcha = detail.findViewById(R.id.valid_code);
        assertLoaded(captcha);
        // The image is cleared first, so the click has to load a new captcha.
        captcha.setImageDrawable(null);
        captcha.performClick();
        assertLoaded(captcha);
        ((TextView) detail.findViewById(R.id.valid)).setText("ab12");
        detail.findViewById(R.id.recharge_submit).performClick();
        idleUntil(() -> !message().isEmpty());
        assertEquals("充值申请已提交", message());
        // The typed code is sent as the valid field of the submit request.
        assertTrue(server().lastRequest("/api/recharge/submit").contains("valid=ab12"));

        // The quick-pay channel submits by opening the online-pay URL in ContainerActivity, with
        // the channel id and the amount written as 100.0.
        tapWithAmount(recharge, "快捷支付", "100");
        detail = nextActivity(recharge, RechargeDetailActivity.class);
        detail.findViewById(R.id.recharge_submit).performClick();
        assertEquals(App.getSwitchUrl() + "/api/recharge/onlinePay?id=c1&money=100.0",
                nextActivity(detail, ContainerActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void digitalWallet() {
        // Group 1 is the digital wallet group.
        RechargeActivity recharge = expanded(1);
        tapWithAmount(recharge, "USDT钱包", "100");
        RechargeDetailActivity detail = nextActivity(recharge, RechargeDetailActivity.class);
        detail.findViewById(R.id.recharge_submit).performClick();
        RechargeDigitalWalletActivity wallet = nextActivity(detail, RechargeDigitalWalletActivity.class);
        String address = "TQn9Y2khEsLJW1ChVWFM";
        assertEquals(address, text(wallet.findViewById(R.id.tv_wallet_address)));
        assertLoaded(wallet.findViewById(R.id.iv_qrcode));

        click(wallet, R.id.wallet_address_copy);
        assertEquals(address, wallet.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("钱包地址已复制", latestToastText());

        TextView count = wallet.findViewById(R.id.et_currency_count), amount = wallet.findViewById(R.id.tv_amount);
        // Rate conversion: "." gives 0.00, and a count of 10 gives 72.00, so the served rate is 72
        // / 10 = 7.2 per unit.
        for (String[] typed : new String[][]{{".", "0.00"}, {"10", "72.00"}}) {
            count.setText(typed[0]);
            click(wallet, R.id.tv_rate);
            idleUntil(() -> text(amount).equals(typed[1]));
            assertEquals(typed[1], text(amount));
        }

        click(wallet, R.id.depositor_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 5);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // The picker's 9:05 is written with a two-digit hour, 09:05.
        assertEquals("09:05", text(wallet.findViewById(R.id.depositor_time)));

        ImageView captcha = wallet.findViewById(R.id.valid_code);
        assertLoaded(captcha);
        captcha.setImageDrawable(null);
        click(wallet, R.id.valid_code);
        assertLoaded(captcha);

        ((TextView) wallet.findViewById(R.id.valid)).setText("xy");
        click(wallet, R.id.pay);
        idleUntil(() -> !message().isEmpty());
        assertEquals("数字钱包充值已提交", message());
        String sent = server().lastRequest("/api/recharge/digital");
        // The digital submit must carry the account id, the converted amount and the typed code,
        // and the request text is the failure message.
        for (String field : new String[]{"id=a1", "amount=72.00", "valid=xy"}) assertTrue(sent, sent.contains(field));
    }

    RechargeActivity open() {
        main.findViewById(R.id.recharge).performClick();
        RechargeActivity recharge = nextActivity(main, RechargeActivity.class);
        // Waits until the pay types are listed before returning.
        idleUntil(() -> rows(recharge).size() > 0);
        return recharge;
    }

    RechargeActivity expanded(int group) {
        RechargeActivity recharge = open();
        recharge.getExpandabelListView().expandGroup(group);
        // More than three rows means the expanded group's children are in place below the three
        // group rows.
        idleUntil(() -> rows(recharge).size() > 3);
        return recharge;
    }

    /** Types the amount, taps the channel; returns the message of the dialog it led to, or "". */
    static String tapWithAmount(RechargeActivity recharge, String channel, String amount) {
        ((TextView) recharge.findViewById(R.id.recharge_money)).setText(amount);
        // The dialog shown before the tap; the wait ends on a different dialog that shows text, or
        // on a started activity.
        Dialog before = ShadowDialog.getLatestDialog();
        recharge.getExpandabelListView().getChildAt(rows(recharge).indexOf(channel)).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && !message().isEmpty()
                || shadowOf(recharge).peekNextStartedActivity() != null);
        // Returns "" when the tap only started an activity.
        return ShadowDialog.getLatestDialog() == before ? "" : message();
    }

    /** Row texts, laid out tall enough for all. */
    static List<String> rows(RechargeActivity recharge) {
        ExpandableListView list = recharge.getExpandabelListView();
        // Measuring and laying out at 2000 by 2000 pixels makes the ListView create child views
        // for every row, not only those that fit on screen, so getChildCount covers the whole
        // list.
        int size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 2000, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row that is itself a TextView is read directly, and any other row is read through
            // its pay_type_name view.
            texts.add(text(row instanceof TextView ? row : row.findViewById(R.id.pay_type_name)));
        }
        return texts;
    }

    static void assertLoaded(ImageView image) {
        idleUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A closed dialog or a progress dialog gives "", so the waits continue until a message
        // dialog is showing.
        if (!dialog.isShowing() || dialog instanceof ProgressDialog) return "";
        TextView message = dialog.findViewById(android.R.id.message);
        // Platform dialogs keep their text in android.R.id.message and the app's dialogs in
        // R.id.content; a dialog with neither gives "".
        if (message == null) message = dialog.findViewById(R.id.content);
        return message == null ? "" : text(message);
    }
}
