/*
 * Binds the item_agenda_event_details layout. An agenda item's name and brief fill two text views,
 * four flags control whether the image, ratings, speaker container and description are shown, and
 * the item, an activity and an action listener are passed on to an included going-action binding.
 * Each of the nine setters stores its value, sets one dirty bit from 0x1 to 0x100 and requests a
 * rebind. invalidateAll sets 0x200 for a full refresh and also invalidates the included binding.
 * executeBindings takes a snapshot of the bits, computes and applies only the values whose masks
 * match, then runs the included binding; clicks on the right-hand layout go through mCallback1 to
 * the item click listener.
 */
package co.galtefen.databinding;

import android.view.View;

public class ItemAgendaEventDetailsBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            // The view in binding slot 0 contains one include, item_agenda_going_action, whose
            // binding occupies slot 6 of the seven slots.
            sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
            sIncludes.setIncludes(0, 
                new String[] {"item_agenda_going_action"},
                new int[] {6},
                new int[] { co.galtefen.R.layout.item_agenda_going_action});
            sViewsWithIds = null;
        }
        // views
        public final co.galtefen.alsma.presentation.view.text.AbsTextView description;
        public final android.widget.ImageView image;
        public final com.nex3z.flowlayout.FlowLayout itemAgendaSpeakersContainer;
        /**
         * Held through setContainedBinding; every invalidateAll, hasPendingBindings and
         * executeBindings on this binding also reaches the included one.
         */
        private final co.galtefen.databinding.ItemAgendaGoingActionBinding itemAgendaGoingAction;
        public final android.widget.RatingBar ratings;
        public final android.widget.RelativeLayout rightLayout;
        public final co.galtefen.alsma.presentation.view.text.AbsTextView text;
        // variables
        private co.galtefen.alsma.data.model.agenda.IAgendaItem mItem;
        private float mRating;
        private boolean mHideSpeakers;
        private co.galtefen.alsma.data.models.view.AlsmaActivity mActivity;
        private boolean mHasImage;
        private boolean mHideRatings;
        private co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener mActionClickListener;
        private co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mItemClickListener;
        private boolean mHideBrief;
        // listeners
        private final android.view.View.OnClickListener mCallback1;

        public ItemAgendaEventDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
            // One observable field is tracked: local field 0, the item, which setItem registers.
            super(bindingComponent, root, 1);
            final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
            this.description = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4];
            this.description.setTag(null);
            this.image = (android.widget.ImageView) bindings[1];
            this.image.setTag(null);
            this.itemAgendaSpeakersContainer = (com.nex3z.flowlayout.FlowLayout) bindings[5];
            this.itemAgendaSpeakersContainer.setTag(null);
            // Slot 6 holds the included layout's binding rather than a view, and
            // setContainedBinding ties it to this binding.
            this.itemAgendaGoingAction = (co.galtefen.databinding.ItemAgendaGoingActionBinding) bindings[6];
            setContainedBinding(this.itemAgendaGoingAction);
            this.ratings = (android.widget.RatingBar) bindings[3];
            this.ratings.setTag(null);
            this.rightLayout = (android.widget.RelativeLayout) bindings[0];
            this.rightLayout.setTag(null);
            this.text = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
            this.text.setTag(null);
            setRootTag(root);
            // listeners
            mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                    mDirtyFlags = 0x200L;
            }
            // The included binding is invalidated as well, so its own views are rebuilt; this
            // binding only forwards the item, the activity and the action listener to it.
            itemAgendaGoingAction.invalidateAll();
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            // Work pending only in the included binding still counts, so this returns true even
            // when this binding's own bits are 0.
            if (itemAgendaGoingAction.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            switch(variableId) {
                // Each variable id maps to one setter; the float and boolean casts unbox, so a
                // null value for rating or for a flag throws NullPointerException, and a value of
                // the wrong type throws ClassCastException.
                case 64 :
                    setItem((co.galtefen.alsma.data.model.agenda.IAgendaItem) variable);
                    break;
                case 98 :
                    setRating((float) variable);
                    break;
                case 56 :
                    setHideSpeakers((boolean) variable);
                    break;
                case 4 :
                    setActivity((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
                    break;
                case 47 :
                    setHasImage((boolean) variable);
                    break;
                case 54 :
                    setHideRatings((boolean) variable);
                    break;
                case 3 :
                    setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
                    break;
                case 65 :
                    setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
                    break;
                case 53 :
                    setHideBrief((boolean) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
        }

        public void setItem(co.galtefen.alsma.data.model.agenda.IAgendaItem Item) {
            // updateRegistration moves the observer for local field 0 onto the new item before the
            // field is written, so later changes reported by that item reach onChangeItem.
            updateRegistration(0, Item);
            this.mItem = Item;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(64);
            super.requestRebind();
        }
        public co.galtefen.alsma.data.model.agenda.IAgendaItem getItem() {
            return mItem;
        }
        /**
         * Like the other setters apart from setItem, this registers no observer, so only calling
         * it again marks bit 0x2.
         */
        public void setRating(float Rating) {
            this.mRating = Rating;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(98);
            super.requestRebind();
        }
        public float getRating() {
            return mRating;
        }
        public void setHideSpeakers(boolean HideSpeakers) {
            this.mHideSpeakers = HideSpeakers;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(56);
            super.requestRebind();
        }
        public boolean getHideSpeakers() {
            return mHideSpeakers;
        }
        public void setActivity(co.galtefen.alsma.data.models.view.AlsmaActivity Activity) {
            this.mActivity = Activity;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        public co.galtefen.alsma.data.models.view.AlsmaActivity getActivity() {
            return mActivity;
        }
        public void setHasImage(boolean HasImage) {
            this.mHasImage = HasImage;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(47);
            super.requestRebind();
        }
        public boolean getHasImage() {
            return mHasImage;
        }
        public void setHideRatings(boolean HideRatings) {
            this.mHideRatings = HideRatings;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(54);
            super.requestRebind();
        }
        public boolean getHideRatings() {
            return mHideRatings;
        }
        public void setActionClickListener(co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
            this.mActionClickListener = ActionClickListener;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        public co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener getActionClickListener() {
            return mActionClickListener;
        }
        public void setItemClickListener(co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
            this.mItemClickListener = ItemClickListener;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(65);
            super.requestRebind();
        }
        public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getItemClickListener() {
            return mItemClickListener;
        }
        public void setHideBrief(boolean HideBrief) {
            this.mHideBrief = HideBrief;
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(53);
            super.requestRebind();
        }
        public boolean getHideBrief() {
            return mHideBrief;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Only local field 0, the item, is observed; any other id reports no change.
            switch (localFieldId) {
                case 0 :
                    return onChangeItem((co.galtefen.alsma.data.model.agenda.IAgendaItem) object, fieldId);
            }
            return false;
        }
        private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IAgendaItem Item, int fieldId) {
                // Only field id 0 is acted on: it marks bit 0x1 again, so the name, the brief and
                // the description visibility that depends on the brief are recomputed; other ids
                // return false.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // The snapshot and clear happen under the lock, so a setter that runs during this
                // pass marks the binding again instead of being lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            co.galtefen.alsma.data.model.agenda.IAgendaItem item = mItem;
            float rating = mRating;
            java.lang.String itemBrief = null;
            boolean textUtilsIsEmptyItemBrief = false;
            boolean hideSpeakers = mHideSpeakers;
            int speakersVisibility = 0;
            co.galtefen.alsma.data.models.view.AlsmaActivity activity = mActivity;
            int ratingsVisibility = 0;
            int imageVisibility = 0;
            int descriptionVisibility = 0;
            boolean hasImage = mHasImage;
            boolean hideRatings = mHideRatings;
            co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
            co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mItemClickListener = this.mItemClickListener;
            java.lang.String itemName = null;
            boolean hideBrief = mHideBrief;

            // Mask 0x301 covers item, hideBrief and full refresh, because the description's
            // visibility depends on both the brief and hideBrief; the brief is therefore read even
            // when only hideBrief changed.
            if ((dirtyFlags & 0x301L) != 0) {


                    // A null item leaves itemBrief null, which TextUtils.isEmpty counts as empty,
                    // so the description is later hidden.
                    if (item != null) {
                        // read item.brief
                        itemBrief = item.getBrief();
                    }


                    // read TextUtils.isEmpty(item.brief)
                    textUtilsIsEmptyItemBrief = android.text.TextUtils.isEmpty(itemBrief);
                if((dirtyFlags & 0x301L) != 0) {
                    if(textUtilsIsEmptyItemBrief) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // The name is read only for the item bit or full refresh, matching the 0x201
                    // mask under which the text views are written.
                    if((dirtyFlags & 0x201L) != 0) {

                        if (item != null) {
                            // read item.name
                            itemName = item.getName();
                        }
                    }
            }
            if ((dirtyFlags & 0x204L) != 0) {

                if((dirtyFlags & 0x204L) != 0) {
                    if(hideSpeakers) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Example: with bit 0x4 set and hideSpeakers true the result is GONE; when neither
                // 0x4 nor 0x200 is set the value stays 0 but is not applied, because the
                // setVisibility call below uses the same mask.
                if (hideSpeakers) {
                    speakersVisibility = android.view.View.GONE;
                } else {
                    speakersVisibility = android.view.View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x210L) != 0) {

                if((dirtyFlags & 0x210L) != 0) {
                    if(hasImage) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Unlike the hide flags, this one is positive: hasImage true gives VISIBLE and
                // false gives GONE.
                if (hasImage) {
                    imageVisibility = android.view.View.VISIBLE;
                } else {
                    imageVisibility = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x220L) != 0) {

                if((dirtyFlags & 0x220L) != 0) {
                    if(hideRatings) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // A true hideRatings gives GONE, so the rating bar takes no space in the layout.
                if (hideRatings) {
                    ratingsVisibility = android.view.View.GONE;
                } else {
                    ratingsVisibility = android.view.View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                // An empty or missing brief overrides the flag. Example: brief "" with hideBrief
                // false gives true, so the description is GONE; brief "Talk" with hideBrief false
                // gives VISIBLE.
                hideBrief = textUtilsIsEmptyItemBrief ? true : hideBrief;
                if((dirtyFlags & 0x301L) != 0) {
                    if(hideBrief) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if (hideBrief) {
                    descriptionVisibility = android.view.View.GONE;
                } else {
                    descriptionVisibility = android.view.View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x201L) != 0) {

                // Text views and the included item are refreshed only for the item bit or full
                // refresh; a null item sets both texts to null and passes null to the included
                // binding.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemBrief);
                this.itemAgendaGoingAction.setItem(item);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemName);
            }
            if ((dirtyFlags & 0x301L) != 0) {

                // Applied under 0x301 rather than 0x201, so a hideBrief-only change updates
                // visibility without rewriting the text.
                this.description.setVisibility(descriptionVisibility);
            }
            if ((dirtyFlags & 0x210L) != 0) {

                this.image.setVisibility(imageVisibility);
            }
            if ((dirtyFlags & 0x204L) != 0) {

                this.itemAgendaSpeakersContainer.setVisibility(speakersVisibility);
            }
            if ((dirtyFlags & 0x208L) != 0) {

                // Values for the included binding are handed over here and only take effect when
                // executeBindingsOn runs it at the end of this pass.
                this.itemAgendaGoingAction.setAction(activity);
            }
            if ((dirtyFlags & 0x240L) != 0) {

                this.itemAgendaGoingAction.setActionClickListener(actionClickListener);
            }
            if ((dirtyFlags & 0x202L) != 0) {

                // The rating is pushed through the rating-bar adapter whenever bit 0x2 or the
                // full-refresh bit is set.
                android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratings, rating);
            }
            if ((dirtyFlags & 0x220L) != 0) {

                this.ratings.setVisibility(ratingsVisibility);
            }
            if ((dirtyFlags & 0x200L) != 0) {

                // Attached only on a full refresh; the handler reads mItem and mItemClickListener
                // at click time, so later calls to setItem or setItemClickListener need no new
                // attachment.
                this.rightLayout.setOnClickListener(mCallback1);
            }
            // Runs the included binding last, so it sees the item, activity and listener set above
            // in the same pass.
            executeBindingsOn(itemAgendaGoingAction);
        }
        // Listener Stub Implementations
        @Override
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // item
            co.galtefen.alsma.data.model.agenda.IAgendaItem item = mItem;
            // itemClickListener
            co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
            // itemClickListener != null
            boolean itemClickListenerJavaLangObjectNull = false;



            // The source id is not checked because only one callback exists here; a null listener
            // turns the click into a no-op, while a null item is still passed on.
            itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
            if (itemClickListenerJavaLangObjectNull) {




                itemClickListener.onItemClick(item);
            }
        }
        // dirty flag
        private long mDirtyFlags = 0xffffffffffffffffL;

        public static ItemAgendaEventDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static ItemAgendaEventDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<ItemAgendaEventDetailsBinding>inflate(inflater, co.galtefen.R.layout.item_agenda_event_details, root, attachToRoot, bindingComponent);
        }
        public static ItemAgendaEventDetailsBinding inflate(android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static ItemAgendaEventDetailsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
            // Inflates without a parent view and then goes through bind, so the layout tag check
            // below applies to this path too.
            return bind(inflater.inflate(co.galtefen.R.layout.item_agenda_event_details, null, false), bindingComponent);
        }
        public static ItemAgendaEventDetailsBinding bind(android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static ItemAgendaEventDetailsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
            // Only a view carrying this exact layout tag is accepted; otherwise a RuntimeException
            // reports the tag found, which may be null.
            if (!"layout/item_agenda_event_details_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ItemAgendaEventDetailsBinding(bindingComponent, view);
        }
        /* flag mapping
            flag 0 (0x1L): item
            flag 1 (0x2L): rating
            flag 2 (0x4L): hideSpeakers
            flag 3 (0x8L): activity
            flag 4 (0x10L): hasImage
            flag 5 (0x20L): hideRatings
            flag 6 (0x40L): actionClickListener
            flag 7 (0x80L): itemClickListener
            flag 8 (0x100L): hideBrief
            flag 9 (0x200L): null
            flag 10 (0x400L): null
            flag 11 (0x800L): null
            flag 12 (0x1000L): null
            flag 13 (0x2000L): null
            flag 14 (0x4000L): null
            flag 15 (0x8000L): null
            flag 16 (0x10000L): null
            flag 17 (0x20000L): null
            flag 18 (0x40000L): null
            flag 19 (0x80000L): null
        flag mapping end*/
    }
