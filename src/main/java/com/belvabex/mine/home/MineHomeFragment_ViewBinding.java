/*
 * Connects the views of the profile home fragment's layout to that fragment's fields and click
 * handlers, and later undoes that. The constructor searches the given root view once per ID. It
 * stores 24 views in fields of the target fragment, some of them cast to a concrete widget type.
 * It also attaches 18 debounced click listeners, each of which calls one of four fragment methods.
 * The views that carry listeners are also kept in this object's own fields, because unbind must
 * find them again to detach those listeners. The constructor has to run before unbind, and unbind
 * may be called only once per instance.
 */
package com.belvabex.mine.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.widget.CommonMenuItem.CommonMenuItem;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object from binding time and calls
 * unbind once the fragment's views are no longer used.
 */
public class MineHomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here is what marks the binding as
     * already released.
     */
    private MineHomeFragment target;

    /**
     * Each field below holds a view that received a click listener, so that unbind can remove it;
     * unbind dereferences every one without a null check, so any new click binding must also store
     * its view in a field like these.
     */
    private View walletLayoutView;
    private View redPacketLayoutView;
    private View scoreLayoutView;
    private View activateEWalletButtonView;
    private View ewalletLayoutView;
    private View myFamilyLayoutView;
    private View myOrderLayoutView;
    private View myInvoiceView;
    private View myHouseKeeperServeView;
    private View myExpressLayoutView;
    private View groupOrderView;
    private View userInfoClickAreaView;
    private View myBillLayoutView;
    private View myHousePropertyView;
    private View myVisitorLayoutView;
    private View myInteractLayoutView;
    private View myShippingAddressLayoutView;
    private View completeInformationLayoutView;

    /**
     * Fills the target's fields from views found under source, which is normally the inflated
     * fragment layout. If an ID is missing, or a view has the wrong class, the Utils lookups throw
     * an exception whose message includes the quoted description, so a layout change fails here
     * rather than later.
     */
    public MineHomeFragment_ViewBinding(final MineHomeFragment target, View source) {
        this.target = target;

        // Reused for every click binding: each block reassigns it before attaching its listener,
        // so blocks can be reordered but each must stay self-contained.
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", UamaImageView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        // Found first as a plain View so the same object can both take the listener and be stored
        // in walletLayoutView; castView then checks that it really is a LinearLayout before it
        // goes into the fragment field.
        view = Utils.findRequiredView(source, R.id.wallet_layout, "field 'walletLayout' and method 'onViewClicked'");
        target.walletLayout = Utils.castView(view, R.id.wallet_layout, "field 'walletLayout'", LinearLayout.class);
        walletLayoutView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick; the
        // anonymous class captures the final target parameter, which is why unbind later detaches
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked receives the clicked view itself; the wallet, red packet, score
                // and user info area bindings all route to this one method.
                target.onViewClicked(v);
            }
        });
        target.redPacketTv = Utils.findRequiredViewAsType(source, R.id.red_packet_tv, "field 'redPacketTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.red_packet_layout, "field 'redPacketLayout' and method 'onViewClicked'");
        target.redPacketLayout = Utils.castView(view, R.id.red_packet_layout, "field 'redPacketLayout'", LinearLayout.class);
        redPacketLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.score_layout, "field 'scoreLayout' and method 'onViewClicked'");
        target.scoreLayout = Utils.castView(view, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
        scoreLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ewalletNumberView = Utils.findRequiredViewAsType(source, R.id.ewalletCardNumberView, "field 'ewalletNumberView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activateEWalletButton, "field 'activateEWalletButton' and method 'goActivateEWallet'");
        target.activateEWalletButton = Utils.castView(view, R.id.activateEWalletButton, "field 'activateEWalletButton'", Button.class);
        activateEWalletButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // goActivateEWallet takes no arguments, so the clicked view is not passed on.
                target.goActivateEWallet();
            }
        });
        target.ewalletEntranceArrow = Utils.findRequiredViewAsType(source, R.id.ewalletEntranceArrow, "field 'ewalletEntranceArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ewalletLayout, "field 'ewalletLayout' and method 'goEWalletDetail'");
        // Assigned without a cast, so the fragment's ewalletLayout field is typed to accept a
        // plain View.
        target.ewalletLayout = view;
        ewalletLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goEWalletDetail();
            }
        });
        target.familyMemberCountView = Utils.findRequiredViewAsType(source, R.id.familyMemberCountView, "field 'familyMemberCountView'", TextView.class);
        target.toReviewUserCountView = Utils.findRequiredViewAsType(source, R.id.toReviewUserCountView, "field 'toReviewUserCountView'", TextView.class);
        target.currentRoomAddressView = Utils.findRequiredViewAsType(source, R.id.currentRoomAddressView, "field 'currentRoomAddressView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_family_layout, "field 'myFamilyLayout' and method 'onViewClickedItem'");
        target.myFamilyLayout = Utils.castView(view, R.id.my_family_layout, "field 'myFamilyLayout'", ViewGroup.class);
        myFamilyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClickedItem is shared by twelve bindings, from the family, order, invoice,
                // housekeeper, express and group order rows down to the complete information row;
                // the fragment receives the clicked view.
                target.onViewClickedItem(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_layout, "field 'myOrderLayout' and method 'onViewClickedItem'");
        // The order, express and group order rows are CommonMenuItem widgets, while the invoice
        // and housekeeper rows are RelativeLayouts; the class passed to castView must match the
        // layout file.
        target.myOrderLayout = Utils.castView(view, R.id.my_order_layout, "field 'myOrderLayout'", CommonMenuItem.class);
        myOrderLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedItem(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_invoice, "field 'myInvoice' and method 'onViewClickedItem'");
        target.myInvoice = Utils.castView(view, R.id.my_invoice, "field 'myInvoice'", RelativeLayout.class);
        myInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedItem(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_house_keeper_serve, "field 'my_house_keeper_serve' and method 'onViewClickedItem'");
        target.my_house_keeper_serve = Utils.castView(view, R.id.my_house_keeper_serve, "field 'my_house_keeper_serve'", RelativeLayout.class);
        myHouseKeeperServeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedItem(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_express_layout, "field 'myExpressLayout' and method 'onViewClickedItem'");
        target.myExpressLayout = Utils.castView(view, R.id.my_express_layout, "field 'myExpressLayout'", CommonMenuItem.class);
        myExpressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedItem(v);
            }
        });
        target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
        view = Utils.findRequiredView(source, R.id.cmi_group_order, "field 'myGroupOrder' and method 'onViewClickedItem'");
        target.myGroupOrder = Utils.castView(view, R.id.cmi_group_order, "field 'myGroupOrder'", CommonMenuItem.class);
        groupOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedItem(v);
            }
        });
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        // From here on the bindings are click-only: the description names only a method, the
        // fragment gets no field, and the view is kept only in this class so its listener can be
        // removed.
        view = Utils.findRequiredView(source, R.id.user_info_click_area, "method 'onViewClicked'");
        userInfoClickAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_bill_layout, "method 'onViewClickedItem'");
        myBillLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedItem(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_house_property, "method 'onViewClickedItem'");
        myHousePropertyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedItem(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_visitor_layout, "method 'onViewClickedItem'");
        myVisitorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedItem(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_interact_layout, "method 'onViewClickedItem'");
        myInteractLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedItem(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_shipping_address_layout, "method 'onViewClickedItem'");
        myShippingAddressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedItem(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.complete_infomation_layout, "method 'onViewClickedItem'");
        completeInformationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedItem(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even a partly completed unbind is treated as done by
        // the guard above.
        this.target = null;

        // Nulls each of the 24 fragment fields assigned in the constructor, so the fragment holds
        // no references into its old view tree after unbinding.
        target.titleBar = null;
        target.userNameTv = null;
        target.avatarImg = null;
        target.moneyTv = null;
        target.walletLayout = null;
        target.redPacketTv = null;
        target.redPacketLayout = null;
        target.scoreTv = null;
        target.scoreLayout = null;
        target.ewalletNumberView = null;
        target.activateEWalletButton = null;
        target.ewalletEntranceArrow = null;
        target.ewalletLayout = null;
        target.familyMemberCountView = null;
        target.toReviewUserCountView = null;
        target.currentRoomAddressView = null;
        target.myFamilyLayout = null;
        target.myOrderLayout = null;
        target.myInvoice = null;
        target.my_house_keeper_serve = null;
        target.myExpressLayout = null;
        target.umRefreshView = null;
        target.myGroupOrder = null;
        target.nestedScrollView = null;

        // Removing each listener breaks the reference from the view to the captured fragment; the
        // stored view is then dropped as well.
        walletLayoutView.setOnClickListener(null);
        walletLayoutView = null;
        redPacketLayoutView.setOnClickListener(null);
        redPacketLayoutView = null;
        scoreLayoutView.setOnClickListener(null);
        scoreLayoutView = null;
        activateEWalletButtonView.setOnClickListener(null);
        activateEWalletButtonView = null;
        ewalletLayoutView.setOnClickListener(null);
        ewalletLayoutView = null;
        myFamilyLayoutView.setOnClickListener(null);
        myFamilyLayoutView = null;
        myOrderLayoutView.setOnClickListener(null);
        myOrderLayoutView = null;
        myInvoiceView.setOnClickListener(null);
        myInvoiceView = null;
        myHouseKeeperServeView.setOnClickListener(null);
        myHouseKeeperServeView = null;
        myExpressLayoutView.setOnClickListener(null);
        myExpressLayoutView = null;
        groupOrderView.setOnClickListener(null);
        groupOrderView = null;
        userInfoClickAreaView.setOnClickListener(null);
        userInfoClickAreaView = null;
        myBillLayoutView.setOnClickListener(null);
        myBillLayoutView = null;
        myHousePropertyView.setOnClickListener(null);
        myHousePropertyView = null;
        myVisitorLayoutView.setOnClickListener(null);
        myVisitorLayoutView = null;
        myInteractLayoutView.setOnClickListener(null);
        myInteractLayoutView = null;
        myShippingAddressLayoutView.setOnClickListener(null);
        myShippingAddressLayoutView = null;
        completeInformationLayoutView.setOnClickListener(null);
        completeInformationLayoutView = null;
    }
}
