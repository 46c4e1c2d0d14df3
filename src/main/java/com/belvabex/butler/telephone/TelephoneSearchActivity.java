/*
 * Search screen for the telephone directory: the user types a key and presses the keyboard's
 * search action, and matching entries appear in a list where tapping a row places a call.
 * initInject gives TelephoneModule this activity's CompositeDisposable, so whatever the module
 * adds to it is cleared in onDestroy. The presenter answers through showDataView or
 * showNoDataView. The clear and cancel buttons reset the search or close the screen.
 */
package com.belvabex.butler.telephone;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvabex.butler.ButlerAdapter;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.telephone.model.Telephone;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.LoadView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class TelephoneSearchActivity extends MBaseActivity<TelephoneContract.SearchView, TelephonePresenter<TelephoneContract.SearchView>> implements TelephoneContract.SearchView {

    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.search_content)
    EditText mSearchContent;
    @BindView(R2.id.clear)
    ImageView mClearBtn;
    @BindView(R2.id.load_view)
    LoadView mLoadView;

    ButlerAdapter mAdapter;


    CompositeDisposable mDisposable = new CompositeDisposable();


    @Override
    protected void initInject() {
        // The disposable must be set before build(), because the component is built around this
        // already-configured module instance.
        final TelephoneModule module = new TelephoneModule();
        module.setDisposable(mDisposable);
        DaggerButlerComponent.builder()
                .appComponent(AppUtils.getAppComponent())
                .telephoneModule(module)
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.butler_telephone_search_activity;
    }

    @Override
    protected void initialized() {
        initEditText();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ButlerAdapter<Telephone>(this, new ArrayList<Telephone>(), R.layout.butler_telephone_activity_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final Telephone item, int position) {
                // The remark fills the name slot and the number fills the phone slot. The same
                // pair is passed to makeCall when the row is tapped.
                holder.setText(R.id.name, item.getNumRemark())
                        .setText(R.id.phone, item.getNum());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // item is captured for each binding, so a tap always dials the entry the
                        // row currently shows.
                        PhoneUtils tel = new PhoneUtils(mContext);
                        tel.makeCall(item.getNumRemark(), item.getNum());
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showDataView(List<Telephone> telephones) {
        mAdapter.setNewData(telephones);
        mLoadView.loadComplete();
    }

    @Override
    public void clearPage() {
        mAdapter.clearData();
    }

    @Override
    public void showNoDataView() {
        // Old rows are removed first, so results from a previous search don't stay visible behind
        // the no-results icon and message.
        clearPage();
        mLoadView.loadCompleteNoData(R.drawable.space_icons, "啊哦，什么都没搜出来");
    }

    private void initEditText() {
        mSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is shown only while the field holds at least one character. For
                // example, typing "a" shows it and deleting that character hides it again.
                mClearBtn.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled. Returning false for any other action lets
                // the default editor behaviour run.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    closeKeyBoard();
                    // Because the text is trimmed, input of only spaces counts as empty and shows
                    // the no-results state without a repository call.
                    final String key = mSearchContent.getText().toString().trim();
                    if ("".equals(key)) {
                        showNoDataView();
                    } else {
                        mPresenter.getTelephoneListByKey(key);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick(R2.id.clear)
    public void clear() {
        // Setting empty text also triggers afterTextChanged, which hides this button again.
        mSearchContent.setText("");
        mSearchContent.requestFocus();
        clearPage();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is reopened so the user can type a new key straight away once focus is back
        // in the field.
        inputManager.showSoftInput(mSearchContent, 0);
    }

    @OnClick(R2.id.cancel)
    public void cancel() {
        closeKeyBoard();
        finish();
    }

    private void closeKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        // CompositeDisposable.clear() disposes everything added to it but leaves it usable. It
        // runs before super.onDestroy, so the module's work ends while the activity still exists.
        mDisposable.clear();
        super.onDestroy();
    }
}
