/*
 * Message center with notice, comment and private-message tabs in a ViewPager, and an "all read"
 * action in the title bar. Unread counts come from the string fields in DataConstants. Item clicks
 * in the comment and private-message fragments decrease those counts here and redraw the tab dots.
 * A new count request from the presenter is made at start-up and on each UpdateNumEvent. The
 * optional "index" extra picks the first tab, and the "fromPush" and "msgType" extras may open a
 * notice list at once. The EventBus registration and the fragment listeners are removed in
 * onDestroy.
 */
package com.belvabex.xflc.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.braberel.R;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.constants.DataConstants;
import com.braberel.domain.UserNoticeNum;
import com.braberel.fragment.PrivateMsgFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.comment.CommentListFragment;
import com.belvabex.xflc.message.di.DaggerMessageComponent;
import com.belvabex.xflc.message.notice.NoticeConstant;
import com.belvabex.xflc.message.notice.NoticeMainFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心：通知、评论、私信三个tab，右上角全部已读。
 * 可传入index选择tab（0通知 1评论 2私信）；从推送进入时（fromPush）按msgType打开对应的通知列表。
 */
public class MessageActivity extends SimpleBigTitleActivity<MessageContract.View, MessagePresenter>
        implements MessageContract.View, ViewPager.OnPageChangeListener {

    /**
     * Tab positions; they are also indices into both the fragments list and tabInfos, so all three
     * must keep this order.
     */
    public static final int TAB_NOTICE = 0;
    public static final int TAB_COMMENT = 1;
    public static final int TAB_PRIVATE_MSG = 2;

    private ViewPager viewPager;
    private UMTabLayout tabLayout;

    private NoticeMainFragment noticeMainFragment;
    private CommentListFragment commentListFragment;
    private PrivateMsgFragment privateMsgFragment;

    /**
     * One entry per tab, whose dot state refreshTabNum rewrites before passing the list back to
     * the tab layout.
     */
    private List<SlidingTabInfo> tabInfos;

    @Override
    protected void initInject() {
        DaggerMessageComponent.builder().build().inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.message_title);
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        // The empty first argument leaves the left side of the title bar without text.
        mTitleBar.customStyleWithRightText(this, "", getString(R.string.message_all_read), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setAllRead();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        int index = getIntent().getIntExtra("index", TAB_NOTICE);
        noticeMainFragment = NoticeMainFragment.newInstance();
        // Passes true only when the activity opens on the comment tab; otherwise lazyLoad runs
        // when that tab is selected.
        commentListFragment = CommentListFragment.newInstance(index == TAB_COMMENT);
        privateMsgFragment = new PrivateMsgFragment();
        commentListFragment.setCommentItemClickListener(new CommentListFragment.CommentItemClickListener() {
            @Override
            public void commentItemClick() {
                // Takes one off the unread comment count, never going below 0: "3" becomes "2",
                // "0" stays "0", and a null or non-numeric value becomes "0".
                DataConstants.commentcnt = String.valueOf(Math.max(toInt(DataConstants.getCommentcnt()) - 1, 0));
                refreshTabNum();
            }
        });
        privateMsgFragment.regiestListener(new PrivateMsgFragment.MsgItemClickListener() {
            @Override
            public void msgItemClick(int num) {
                // Subtracts num unread messages, floored at 0: "5" with num 7 becomes "0".
                DataConstants.msgcnt = String.valueOf(Math.max(toInt(DataConstants.getMsgcnt()) - num, 0));
                refreshTabNum();
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(noticeMainFragment);
        fragments.add(commentListFragment);
        fragments.add(privateMsgFragment);

        tabInfos = new ArrayList<>();
        tabInfos.add(newTab(getString(R.string.message_tab_notice)));
        tabInfos.add(newTab(getString(R.string.message_tab_comment)));
        tabInfos.add(newTab(getString(R.string.message_tab_private_msg)));

        viewPager = (ViewPager) findViewById(R.id.message_view_pager);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is showing.
        viewPager.setOffscreenPageLimit(2);

        tabLayout = new UMTabLayout(this);
        tabLayout.setCustomTabView(R.layout.common_tab_indicators, R.id.tv_type, R.id.iv_point);
        tabLayout.setDistributeEvenly(true);
        tabLayout.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.common_color_green));
        mBigTitleContainer.setTabView(tabLayout);
        tabLayout.setViewPage(viewPager, tabInfos);
        tabLayout.setOnPageChangeListener(this);

        // Only the comment and private-message tabs need a jump; 0 and out-of-range values, such
        // as 5 or -1, stay on the notice tab.
        if (index > TAB_NOTICE && index <= TAB_PRIVATE_MSG) {
            viewPager.setCurrentItem(index, false);
        }

        // Dots are drawn from the stored counts first, before the presenter's count request
        // returns.
        refreshTabNum();
        mPresenter.getNoticeNum();
        openPushMessage();
    }

    private SlidingTabInfo newTab(String title) {
        SlidingTabInfo info = new SlidingTabInfo();
        info.setTitle(title);
        return info;
    }

    /**
     * 推送进入：msgType为通知类型时打开该类通知列表
     */
    private void openPushMessage() {
        if (!getIntent().getBooleanExtra("fromPush", false)) {
            return;
        }
        // A missing or non-numeric msgType becomes 0 through toInt; nothing opens when the notice
        // type has no title.
        int noticeType = toInt(getIntent().getStringExtra("msgType"));
        String title = NoticeConstant.getTypeValue(noticeType);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("noticeType", noticeType);
        bundle.putString("title", title);
        ArouterUtils.startActivity("/uama_main/NoticeTypeListActivity", bundle);
    }

    /**
     * 按DataConstants中的未读数量刷新tab上的红点
     */
    public void refreshTabNum() {
        // Returns early if called before initialized has built the tabs.
        if (tabInfos == null || tabLayout == null) {
            return;
        }
        // A dot shows when the stored count parses to more than 0; a null or non-numeric count
        // shows none.
        tabInfos.get(TAB_NOTICE).setHasPoint(toInt(DataConstants.getNoticecnt()) > 0);
        tabInfos.get(TAB_COMMENT).setHasPoint(toInt(DataConstants.getCommentcnt()) > 0);
        tabInfos.get(TAB_PRIVATE_MSG).setHasPoint(toInt(DataConstants.getMsgcnt()) > 0);
        tabLayout.refreshTabPoint2(tabInfos);
    }

    /**
     * Any parse failure, including null, gives 0, so callers never have to handle bad count
     * strings.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateNumEvent(UpdateNumEvent event) {
        mPresenter.getNoticeNum();
    }

    @Override
    public void showNoticeNum(UserNoticeNum userNoticeNum) {
        // Redraws from DataConstants; the passed object is not read here.
        refreshTabNum();
    }

    @Override
    public void allReadSuccess() {
        // The fragments mark their own lists read before the dots are redrawn.
        noticeMainFragment.setAllRead();
        commentListFragment.setAllRead();
        refreshTabNum();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == TAB_COMMENT) {
            // Runs each time the comment tab is selected, not only the first time.
            commentListFragment.lazyLoad();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy; the fragments also drop their listeners, which refer
        // back to this activity.
        EventBus.getDefault().unregister(this);
        if (commentListFragment != null) {
            commentListFragment.removeCommentItemListener();
        }
        if (privateMsgFragment != null) {
            privateMsgFragment.removeListener();
        }
    }
}
