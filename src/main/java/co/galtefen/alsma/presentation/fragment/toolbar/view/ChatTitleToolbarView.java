/*
 * Shows a chat-style toolbar title with a title, a subtitle and a back button, using a
 * data-binding layout that is inflated on first use. Setters always store their value, and push it
 * to the screen only once the binding exists; getView inflates on its first call, replays the
 * stored title and subtitle, and returns the same root view on every later call.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.databinding.ChatToolbarTitleViewLayoutBinding;

public class ChatTitleToolbarView extends ToolbarView {

    /**
     * Null until the first getView call; the setters check it to decide whether to also update the
     * visible layout.
     */
    ChatToolbarTitleViewLayoutBinding mBinding;
    CharSequence mTitle;
    CharSequence mSubTitle;
    EventListener mEventListener;

    public interface EventListener {
        void onBackClick();
    }

    @Override
    public void copyParameters(ToolbarView toolbarView) {
        // no support
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mBinding != null)
            mBinding.setTitle(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        mSubTitle = subTitle;
        if (mBinding != null)
            mBinding.setSubTitle(subTitle);
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public View getView(ViewGroup container) {
        if (mBinding == null) {
            mBinding = ChatToolbarTitleViewLayoutBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            // The back listener is wired only here, so an EventListener set after the first
            // getView never reaches the button.
            if (mEventListener != null)
                mBinding.setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEventListener.onBackClick();
                    }
                });
            mBinding.setTitle(mTitle);
            mBinding.setSubTitle(mSubTitle);
            // Flushes the pending bindings so the returned view already shows the title before it
            // is attached.
            mBinding.executePendingBindings();
        }
        return mBinding.getRoot();
    }

    @Override
    public int getViewTypeId() {
        return R.layout.chat_toolbar_title_view_layout;
    }
}
