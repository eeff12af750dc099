/*
 * Wires FormViewFragment to its layout. onCreate installs this fragment's notifier, registers the
 * fragment and runs the no-arg onCreate hook before the lifecycle onCreate, then restores the
 * previous notifier. onCreateView falls back to brand_details_fragment_layout when the superclass
 * gives no view. onViewCreated triggers onViewChanged, which binds the root and toolbar holder and
 * then calls initFormViews. onDestroyView drops those references.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of FormViewFragment: runs the @AfterInject onCreate() before the
 * lifecycle onCreate, binds the form root and the toolbar holder, then runs initFormViews().
 */
public final class FormViewFragment_
    extends FormViewFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is installed
        // first and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The state and the view type must be set before this, because the @AfterInject hook reads
        // them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so lookups return
        // null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.brand_details_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References into the destroyed hierarchy are cleared so they are not held until the next
        // onCreateView.
        contentView_ = null;
        mRoot = null;
        mToolbarHolder = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This is the no-arg @AfterInject method, not the lifecycle onCreate.
        onCreate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notify runs after the superclass, and onViewChanged then looks views up through
        // findViewById on the content view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts throw ClassCastException if the layout has other view types at these ids.
        // initFormViews runs only after both fields are set.
        mRoot = ((LinearLayout) hasViews.findViewById(R.id.root_container));
        mToolbarHolder = ((ToolbarHolder) hasViews.findViewById(R.id.toolbar_holder));
        initFormViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FormViewFragment>
    {


        @Override
        public FormViewFragment build() {
            FormViewFragment_ fragment_ = new FormViewFragment_();
            // args holds the values gathered by the builder, and the instance built is always this
            // generated subclass.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
