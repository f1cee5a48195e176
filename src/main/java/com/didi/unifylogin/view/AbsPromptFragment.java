/*
 * Base prompt screen that fills its views from the messenger's PromptPageData: a title, a
 * subtitle, an optional second subtitle, a list of content items and the next-button label.
 * onCreateView looks up the views in the prompt layout, and onBindView, which dereferences those
 * same views, writes the page data into them. Back navigation is disabled, and the presenter is a
 * plain AbstractLoginPresenter bound to this fragment. Confirming the prompt (onConfirm) returns to
 * the page it was opened from, or ends the flow when there is none.
 */
package com.didi.unifylogin.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.util.NumericUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.base.presenter.PresenterBase;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.view.adpter.PromptContentAdapter;

public abstract class AbsPromptFragment extends AbsLoginBaseFragment {

    TextView titleView;
    TextView subTitleView;

    /**
     * 根据文字变动显示
     */
    TextView secondSubTitleView;

    ListView descList;

    Button nextButton;

    /**
     * Returning false keeps the user on this prompt page instead of allowing a step back.
     */
    @Override
    public boolean isBackEnabled() {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.login_unify_fragment_prompt, container, false);
        titleView = root.findViewById(R.id.tv_title);
        subTitleView = root.findViewById(R.id.tv_sub_title);
        secondSubTitleView = root.findViewById(R.id.tv_sub_sencend_title);
        descList = root.findViewById(R.id.lv_des);
        nextButton = root.findViewById(R.id.btn_next);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onBindView() {
        super.onBindView();
        PromptPageData model = messenger.getPromptPageData();
        // Without page data, binding stops here and every view keeps whatever its layout defines.
        if (model == null) {
            return;
        }

        // 标题
        titleView.setText(model.getTitle());

        // 文字变动的主页
        subTitleView.setText(model.getSubTitle());

        // 文字变动的副页
        String secondPage = model.getSecondSubTitle();
        // The second subtitle is made visible only when it has text; nothing here hides it again,
        // so with no text its visibility is the layout default.
        if (!NumericUtils.isEmpty(secondPage)) {
            secondSubTitleView.setText(secondPage);
            secondSubTitleView.setVisibility(View.VISIBLE);
        }

        // 加载列表信息
        PromptContentAdapter adapter = new PromptContentAdapter(context, model.getContents());
        // A new adapter is built on every bind from the model's content list, replacing any
        // adapter set earlier.
        descList.setAdapter(adapter);

        // 下一步按钮
        nextButton.setText(model.getButtonText());

    }


    /** The user took note of the prompt: back to the page before it. */
    protected void onConfirm() {
        if (isAdded() && getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            finishFlow(Activity.RESULT_CANCELED);
        }
    }

    @Override
    protected PresenterBase createPresenter() {
        return new AbstractLoginPresenter<>(this, context);
    }

}
