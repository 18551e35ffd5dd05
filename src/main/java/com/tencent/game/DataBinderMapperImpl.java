/*
 * Maps layout resource ids and view tags to typed binding objects for fourteen layouts, and maps
 * numeric binding-property ids back to their names. getDataBinder first turns the layout resource
 * id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root
 * view's tag matches the expected "layout/<name>_0" string before constructing the matching
 * *BindingImpl. getLayoutId runs the reverse path, from a tag string to the resource id, through
 * InnerLayoutIdLookup. All lookup tables are static and filled once by static initializers, and
 * collectDependencies returns two further mapper instances.
 */
package com.tencent.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.databinding.ActivityContainerBindingImpl;
import com.tencent.game.databinding.ActivityJpushDialogBindingImpl;
import com.tencent.game.databinding.ActivityLoanFaqBindingImpl;
import com.tencent.game.databinding.ActivityLoanRecordBindingImpl;
import com.tencent.game.databinding.ActivityLoanRecordDetailBindingImpl;
import com.tencent.game.databinding.ActivityPlaycatelimitBindingImpl;
import com.tencent.game.databinding.ActivityYuebaoBindingImpl;
import com.tencent.game.databinding.ClearCacheDialogBindingImpl;
import com.tencent.game.databinding.DialogLoanRepayBindingImpl;
import com.tencent.game.databinding.FragmentLoanBindingImpl;
import com.tencent.game.databinding.FragmentLoanRepayBindingImpl;
import com.tencent.game.databinding.NoticeDialogBindingImpl;
import com.tencent.game.databinding.SToastBindingImpl;
import com.tencent.game.databinding.ViewModifyPersonalInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads only the static tables, so any number of instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 14 and must stay above zero, because getDataBinder treats the 0
   * that SparseIntArray.get returns for a missing key as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYCONTAINER = 1;

  private static final int LAYOUT_ACTIVITYJPUSHDIALOG = 2;

  private static final int LAYOUT_ACTIVITYLOANFAQ = 3;

  private static final int LAYOUT_ACTIVITYLOANRECORD = 4;

  private static final int LAYOUT_ACTIVITYLOANRECORDDETAIL = 5;

  private static final int LAYOUT_ACTIVITYPLAYCATELIMIT = 6;

  private static final int LAYOUT_ACTIVITYYUEBAO = 7;

  private static final int LAYOUT_CLEARCACHEDIALOG = 8;

  private static final int LAYOUT_DIALOGLOANREPAY = 9;

  private static final int LAYOUT_FRAGMENTLOAN = 10;

  private static final int LAYOUT_FRAGMENTLOANREPAY = 11;

  private static final int LAYOUT_NOTICEDIALOG = 12;

  private static final int LAYOUT_STOAST = 13;

  private static final int LAYOUT_VIEWMODIFYPERSONALINFO = 14;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_* index; the capacity 14 equals the
   * number of entries put below. Adding a layout needs a new constant, a put here, a switch case
   * and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jpush_dialog, LAYOUT_ACTIVITYJPUSHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_faq, LAYOUT_ACTIVITYLOANFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_record, LAYOUT_ACTIVITYLOANRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_record_detail, LAYOUT_ACTIVITYLOANRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playcatelimit, LAYOUT_ACTIVITYPLAYCATELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yuebao, LAYOUT_ACTIVITYYUEBAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clear_cache_dialog, LAYOUT_CLEARCACHEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loan_repay, LAYOUT_DIALOGLOANREPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loan, LAYOUT_FRAGMENTLOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loan_repay, LAYOUT_FRAGMENTLOANREPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_dialog, LAYOUT_NOTICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.s_toast, LAYOUT_STOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_modify_personal_info, LAYOUT_VIEWMODIFYPERSONALINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids yield 0 here, so the method falls through to return null without touching
    // the view. Example: R.layout.fragment_loan maps to 10, which selects the LAYOUT_FRAGMENTLOAN
    // case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs only for known layouts; a known layout whose root view has no tag fails
      // with RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the one InnerLayoutIdLookup maps back to the
      // same layout; any other tag throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTAINER: {
          if("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJPUSHDIALOG: {
          if("layout/activity_jpush_dialog_0".equals(tag)) {
            return new ActivityJpushDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jpush_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANFAQ: {
          if("layout/activity_loan_faq_0".equals(tag)) {
            return new ActivityLoanFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANRECORD: {
          if("layout/activity_loan_record_0".equals(tag)) {
            return new ActivityLoanRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANRECORDDETAIL: {
          if("layout/activity_loan_record_detail_0".equals(tag)) {
            return new ActivityLoanRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYCATELIMIT: {
          if("layout/activity_playcatelimit_0".equals(tag)) {
            return new ActivityPlaycatelimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playcatelimit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYUEBAO: {
          if("layout/activity_yuebao_0".equals(tag)) {
            return new ActivityYuebaoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yuebao is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEARCACHEDIALOG: {
          if("layout/clear_cache_dialog_0".equals(tag)) {
            return new ClearCacheDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clear_cache_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOANREPAY: {
          if("layout/dialog_loan_repay_0".equals(tag)) {
            return new DialogLoanRepayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loan_repay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOAN: {
          if("layout/fragment_loan_0".equals(tag)) {
            return new FragmentLoanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOANREPAY: {
          if("layout/fragment_loan_repay_0".equals(tag)) {
            return new FragmentLoanRepayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loan_repay is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTICEDIALOG: {
          if("layout/notice_dialog_0".equals(tag)) {
            return new NoticeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notice_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_STOAST: {
          if("layout/s_toast_0".equals(tag)) {
            return new SToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for s_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODIFYPERSONALINFO: {
          if("layout/view_modify_personal_info_0".equals(tag)) {
            return new ViewModifyPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_modify_personal_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known layout
    // either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws; in every
    // other case this overload returns null, so it never builds a binding from a view array.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unrecognised tags both yield 0.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/s_toast_0" returns R.layout.s_toast. The Integer is unboxed only after the
    // null check, so a miss cannot throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 29 return the names registered in InnerBrLookup, for example 13 gives "loanMoney";
    // SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list with new mapper instances is built on each call; the capacity 2 matches the two
    // entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tencent.game.plan.pk10animation.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class whose table is filled by its static block the first time sKeys is
   * accessed, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Ids are consecutive from 0, the names after "_all" are in alphabetical order, and the
      // capacity 30 equals the entry count.
      sKeys.put(0, "_all");
      sKeys.put(1, "addTime");
      sKeys.put(2, "bean");
      sKeys.put(3, "birthday");
      sKeys.put(4, "checkPhoneSMSCode");
      sKeys.put(5, "creditMoney");
      sKeys.put(6, "creditValidMoney");
      sKeys.put(7, "curShowGameId");
      sKeys.put(8, "dialog");
      sKeys.put(9, "email");
      sKeys.put(10, "fullName");
      sKeys.put(11, "id");
      sKeys.put(12, "info");
      sKeys.put(13, "loanMoney");
      sKeys.put(14, "mainPrecenter");
      sKeys.put(15, "payTime");
      sKeys.put(16, "phone");
      sKeys.put(17, "qq");
      sKeys.put(18, "repayMoney");
      sKeys.put(19, "repayTime");
      sKeys.put(20, "status");
      sKeys.put(21, "statusText");
      sKeys.put(22, "userAccount");
      sKeys.put(23, "userId");
      sKeys.put(24, "userInfoLimit");
      sKeys.put(25, "userLevel");
      sKeys.put(26, "userPaths");
      sKeys.put(27, "v");
      sKeys.put(28, "vm");
      sKeys.put(29, "weixin");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the tag a case there accepts, mapped
   * to the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses for that case. Like InnerBrLookup,
   * it is loaded on first use of sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_container_0", com.tencent.game.R.layout.activity_container);
      sKeys.put("layout/activity_jpush_dialog_0", com.tencent.game.R.layout.activity_jpush_dialog);
      sKeys.put("layout/activity_loan_faq_0", com.tencent.game.R.layout.activity_loan_faq);
      sKeys.put("layout/activity_loan_record_0", com.tencent.game.R.layout.activity_loan_record);
      sKeys.put("layout/activity_loan_record_detail_0", com.tencent.game.R.layout.activity_loan_record_detail);
      sKeys.put("layout/activity_playcatelimit_0", com.tencent.game.R.layout.activity_playcatelimit);
      sKeys.put("layout/activity_yuebao_0", com.tencent.game.R.layout.activity_yuebao);
      sKeys.put("layout/clear_cache_dialog_0", com.tencent.game.R.layout.clear_cache_dialog);
      sKeys.put("layout/dialog_loan_repay_0", com.tencent.game.R.layout.dialog_loan_repay);
      sKeys.put("layout/fragment_loan_0", com.tencent.game.R.layout.fragment_loan);
      sKeys.put("layout/fragment_loan_repay_0", com.tencent.game.R.layout.fragment_loan_repay);
      sKeys.put("layout/notice_dialog_0", com.tencent.game.R.layout.notice_dialog);
      sKeys.put("layout/s_toast_0", com.tencent.game.R.layout.s_toast);
      sKeys.put("layout/view_modify_personal_info_0", com.tencent.game.R.layout.view_modify_personal_info);
    }
  }
}
