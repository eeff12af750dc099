/*
 * Search bar holding a text field and an optional add button, inflated from a layout. The current
 * query goes to the Searchable callback when the keyboard's search action is pressed, which also
 * hides the keyboard. It is also sent on each change reported by AbsEditText's simple text-change
 * listener. Queries are dropped until setSearchable provides a callback.
 */
package co.galtefen.alsma.presentation.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.utils.Keyboard;

public class SearchBarView extends RelativeLayout implements TextWatcher, View.OnClickListener {
    private static final String TAG = SearchBarView.class.getSimpleName();
    private AbsEditText mSearch;
    private ImageView mAddButton;
    private View mAddBtnArea;
    /**
     * Null until setSearchable is called; both listeners check it before sending a query.
     */
    private Searchable mSearchable;

    public SearchBarView(Context context) {
        super(context);
        init();
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public SearchBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init ()
    {
        // Inflating with this as root adds the layout's views directly to this RelativeLayout, so
        // the findViewById lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.search_bar_layout, this);
        mAddButton = (ImageView) findViewById(R.id.add_btn);
        mAddBtnArea = findViewById(R.id.add_btn_area);
        mSearch = (AbsEditText) findViewById(R.id.search);
        mSearch.setHintCompat(SR.search_text);
        mSearch.addTextChangedListener(this);

        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Returning true consumes the search action; any other action returns false so the
                // field's default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Keyboard.hide(getContext(), mSearch);
                    if( mSearchable != null && mSearch != null )
                        mSearchable.onSearch(mSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Each reported change sends the whole current text, so the callback can run once per
        // edit.
        mSearch.setOnSimpleTextChangeListener(new AbsEditText.OnSimpleTextChangeListener() {
            @Override
            public void onTextChanged(String s) {
                if( mSearchable != null && mSearch != null )
                    mSearchable.onSearch(mSearch.getText().toString());
            }
        });
    }

    /**
     * A RelativeLayout rule value of 0 means no anchor, so the search field loses any left-of
     * constraint; requestLayout makes the change take effect.
     */
    private void invalidateSearchTies ()
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSearch.getLayoutParams();
        int anchor = 0;
        params.addRule(RelativeLayout.LEFT_OF, anchor);
        mSearch.requestLayout();
    }

    public void setShowAddButton(boolean state)
    {
        // The icon and its touch area are shown or hidden together; GONE also removes them from
        // the layout.
        mAddButton.setVisibility(state ? VISIBLE : GONE);
        mAddBtnArea.setVisibility(state ? VISIBLE : GONE);
        invalidateSearchTies();
    }

    public void setShowMapButton(boolean state)
    {
        invalidateSearchTies();
    }

    public void setOnAddClickListener(OnClickListener listener)
    {
        // The listener goes on the surrounding area rather than the icon, so taps anywhere in that
        // area count.
        mAddBtnArea.setOnClickListener(listener);
    }

    public void setOnMapClickListener(OnClickListener listener)
    {
    }

    public void clearSearch ()
    {
        // Text is only reset when not empty, so an already empty field gets no extra change
        // notification.
        if( mSearch == null ) return;
        if( !TextUtils.isEmpty(mSearch.text()) )
            mSearch.setText("");
    }

    public String getSearchText ()
    {
        return mSearch.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count)
    {
    }

    /**
     * Replaces any earlier callback; pass null to stop queries from being sent.
     */
    public void setSearchable(Searchable searchable) {
        this.mSearchable = searchable;
    }

    /**
     * Receives the field's full current text, which may be empty.
     */
    public interface Searchable {
        void onSearch(String query);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter:
                if (mSearchable != null) {
                }
                break;
        }
    }
}
