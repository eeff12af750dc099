/*
 * Turns layout tags into layout resource ids, layout ids plus inflated root views into binding
 * objects, and numeric variable ids into names. getLayoutId maps a root view's tag string to the
 * same R.layout id that both getDataBinder overloads switch on, and each getDataBinder case hands
 * the view and the DataBindingComponent to one binding type. convertBrIdToString reads one
 * position in the static name array held by InnerBrLookup. No instance state is kept, so the
 * methods can be called in any order on any instance. Unknown input gives 0 from getLayoutId and
 * null from the other methods.
 */
package android.databinding;

import android.view.View;

import co.galtefen.R;
import co.galtefen.databinding.ActivityConfirmSignUpBinding;
import co.galtefen.databinding.ActivityForgotPasswordBinding;
import co.galtefen.databinding.ActivityMediaBinding;
import co.galtefen.databinding.AutocompleteListItemBinding;
import co.galtefen.databinding.ChatBlockContactsBinding;
import co.galtefen.databinding.ChatGroupsNewRequestsLayoutBinding;
import co.galtefen.databinding.ChatLayoutBinding;
import co.galtefen.databinding.ChatToolbarTitleViewLayoutBinding;
import co.galtefen.databinding.ChatUserNewRequestLayoutBinding;
import co.galtefen.databinding.DialogAutocompleteFiltersBinding;
import co.galtefen.databinding.DialogSelectDataLanguageBinding;
import co.galtefen.databinding.FormViewChatActivityBinding;
import co.galtefen.databinding.FormViewListItemBinding;
import co.galtefen.databinding.FormViewListItemEditableBinding;
import co.galtefen.databinding.FormViewListTypeBinding;
import co.galtefen.databinding.FormViewPersonHeaderBinding;
import co.galtefen.databinding.FormViewRadioControlBinding;
import co.galtefen.databinding.FormViewRatingEditBinding;
import co.galtefen.databinding.FormViewRatingsDisplayBinding;
import co.galtefen.databinding.FormViewStaticTextBinding;
import co.galtefen.databinding.FormViewToggleBinding;
import co.galtefen.databinding.FragmentContainerChatBinding;
import co.galtefen.databinding.FragmentLoginBinding;
import co.galtefen.databinding.FragmentPasswordBinding;
import co.galtefen.databinding.FragmentSignupBinding;
import co.galtefen.databinding.FragmentTermsAndCondsBinding;
import co.galtefen.databinding.FragmentTermsCloseBinding;
import co.galtefen.databinding.FragmentTermsOpenBinding;
import co.galtefen.databinding.FragmentTermsOpenPassBinding;
import co.galtefen.databinding.FragmentTopMenuBinding;
import co.galtefen.databinding.ItemAgendaEventDetailsBinding;
import co.galtefen.databinding.ItemAgendaGoingActionBinding;
import co.galtefen.databinding.ItemAgendaRootBinding;
import co.galtefen.databinding.ItemAgendaScrollingContainerBinding;
import co.galtefen.databinding.ItemAgendaThreadDescriptionBinding;
import co.galtefen.databinding.ItemAgendaThreadTabBinding;
import co.galtefen.databinding.ItemBottomMenuBinding;
import co.galtefen.databinding.ItemBrandListBinding;
import co.galtefen.databinding.ItemCarouselImageItemBinding;
import co.galtefen.databinding.ItemCarouselTextItemBinding;
import co.galtefen.databinding.ItemChatMessageContextMenuBinding;
import co.galtefen.databinding.ItemDataLanguageBinding;
import co.galtefen.databinding.ItemDropdownMenuBinding;
import co.galtefen.databinding.ItemEndlessDefaultMoreBinding;
import co.galtefen.databinding.ItemFileListBinding;
import co.galtefen.databinding.ItemFiltersFilterBinding;
import co.galtefen.databinding.ItemHierarchyViewHolderBinding;
import co.galtefen.databinding.ItemIconicSelectionBinding;
import co.galtefen.databinding.ItemImageAdIdeaBinding;
import co.galtefen.databinding.ItemListAgendaCalendarAllBinding;
import co.galtefen.databinding.ItemListAgendaCalendarDayBinding;
import co.galtefen.databinding.ItemListItemBinding;
import co.galtefen.databinding.ItemMediaListBinding;
import co.galtefen.databinding.ItemMosaicBannerBinding;
import co.galtefen.databinding.ItemMosaicHorizontalBinding;
import co.galtefen.databinding.ItemMosaicItemBinding;
import co.galtefen.databinding.ItemMosaicLinksItemBinding;
import co.galtefen.databinding.ItemMosaicMenuOverflowItemBinding;
import co.galtefen.databinding.ItemMosaicSimpleItemBinding;
import co.galtefen.databinding.ItemMosaicVerticalBinding;
import co.galtefen.databinding.ItemMultilevelAgendaChildBinding;
import co.galtefen.databinding.ItemSideMenuBinding;
import co.galtefen.databinding.ItemSpeakerBinding;
import co.galtefen.databinding.ItemStructuredListBinding;
import co.galtefen.databinding.ItemToolbarMenuOverflowBinding;
import co.galtefen.databinding.ItemTopMenuBinding;
import co.galtefen.databinding.ItemTwoLevelsAgendaChildBinding;
import co.galtefen.databinding.LayoutActivityButtonFormViewBinding;
import co.galtefen.databinding.LayoutBottomMenuLayoutManagerBinding;
import co.galtefen.databinding.LayoutEmptyMessageLayoutMessageBinding;
import co.galtefen.databinding.LayoutFileFormViewBinding;
import co.galtefen.databinding.LayoutFiltersLayoutManagerBinding;
import co.galtefen.databinding.LayoutFormToolabrViewBinding;
import co.galtefen.databinding.LayoutImageToolbarViewBinding;
import co.galtefen.databinding.LayoutListLayoutManagerBinding;
import co.galtefen.databinding.LayoutMapLayoutManagerBinding;
import co.galtefen.databinding.LayoutRolloutFormViewBinding;
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding;
import co.galtefen.databinding.LayoutTextToolbarViewBinding;
import co.galtefen.databinding.LayoutTitleToolbarViewBinding;
import co.galtefen.databinding.LayoutToolbarLanguageViewBinding;
import co.galtefen.databinding.LayoutToolbarLayoutManagerBinding;
import co.galtefen.databinding.LayoutTopMenuLayoutManagerBinding;
import co.galtefen.databinding.LayoutWebViewManagerBinding;
import co.galtefen.databinding.LayoutZoomableLayoutManagerBinding;
import co.galtefen.databinding.LocationFormViewBinding;
import co.galtefen.databinding.SearchBarLayoutBinding;
import co.galtefen.databinding.SideMenuBinding;
import co.galtefen.databinding.ViewMoreListItemBinding;

/**
 * Package-private class with an empty constructor and no instance fields, so one instance can
 * serve any number of lookups; every result comes from the arguments plus the switch tables and
 * the static array below.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  /**
   * Has nothing to set up: every lookup works from switch statements or from InnerBrLookup's
   * static array.
   */
  public DataBinderMapper() {
  }
  /**
   * Builds the binding object for a layout inflated with a single root view. Only layoutId picks
   * the binding type; the view and component are passed on as received. Android resource ids are
   * nonzero, so the 0 that getLayoutId returns for an unknown tag matches no case here and ends as
   * a null result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Stays null through the switch, because every case returns directly; this variable only
    // supplies the fallback result at the end.
    ViewDataBinding dataBinding = null;
    // Switching on layoutId needs every R.layout value used below to be a compile-time constant,
    // and two layouts sharing one id could not both appear as cases, since Java rejects duplicate
    // case labels.
    switch(layoutId) {
        // Every case from here on has the same shape: the layout id chooses the binding type and
        // that type's static bind receives the root view and the component. Case order does not
        // change the result, since a switch jumps straight to the matching label.
        case  R.layout.activity_confirm_sign_up:
          return ActivityConfirmSignUpBinding.bind(view, bindingComponent);
        case  R.layout.activity_forgot_password:
          return ActivityForgotPasswordBinding.bind(view, bindingComponent);
        case  R.layout.activity_media:
          return ActivityMediaBinding.bind(view, bindingComponent);
        case  R.layout.autocomplete_list_item:
          return AutocompleteListItemBinding.bind(view, bindingComponent);
        case  R.layout.chat_block_contacts:
          return ChatBlockContactsBinding.bind(view, bindingComponent);
        case  R.layout.chat_groups_new_requests_layout:
          return ChatGroupsNewRequestsLayoutBinding.bind(view, bindingComponent);
        // chat_layout and chat_toolbar_title_view_layout are separate ids with separate binding
        // types; swapping the two cases would pair each view with the binding type of the other
        // layout.
        case  R.layout.chat_layout:
          return ChatLayoutBinding.bind(view, bindingComponent);
        case  R.layout.chat_toolbar_title_view_layout:
          return ChatToolbarTitleViewLayoutBinding.bind(view, bindingComponent);
        case  R.layout.chat_user_new_request_layout:
          return ChatUserNewRequestLayoutBinding.bind(view, bindingComponent);
        case  R.layout.dialog_autocomplete_filters:
          return DialogAutocompleteFiltersBinding.bind(view, bindingComponent);
        case  R.layout.dialog_select_data_language:
          return DialogSelectDataLanguageBinding.bind(view, bindingComponent);
        case  R.layout.form_view_chat_activity:
          return FormViewChatActivityBinding.bind(view, bindingComponent);
        // form_view_list_item and form_view_list_item_editable are distinct ids, so the editable
        // variant always gets its own binding type and never falls back to the plain one.
        case  R.layout.form_view_list_item:
          return FormViewListItemBinding.bind(view, bindingComponent);
        case  R.layout.form_view_list_item_editable:
          return FormViewListItemEditableBinding.bind(view, bindingComponent);
        case  R.layout.form_view_list_type:
          return FormViewListTypeBinding.bind(view, bindingComponent);
        case  R.layout.form_view_person_header:
          return FormViewPersonHeaderBinding.bind(view, bindingComponent);
        case  R.layout.form_view_radio_control:
          return FormViewRadioControlBinding.bind(view, bindingComponent);
        case  R.layout.form_view_rating_edit:
          return FormViewRatingEditBinding.bind(view, bindingComponent);
        case  R.layout.form_view_ratings_display:
          return FormViewRatingsDisplayBinding.bind(view, bindingComponent);
        case  R.layout.form_view_static_text:
          return FormViewStaticTextBinding.bind(view, bindingComponent);
        case  R.layout.form_view_toggle:
          return FormViewToggleBinding.bind(view, bindingComponent);
        // The choice here rests on the id alone, not on the view's class or tag: a view inflated
        // from some other layout but passed with this id still goes to
        // FragmentContainerChatBinding.
        case  R.layout.fragment_container_chat:
          return FragmentContainerChatBinding.bind(view, bindingComponent);
        case  R.layout.fragment_login:
          return FragmentLoginBinding.bind(view, bindingComponent);
        case  R.layout.fragment_password:
          return FragmentPasswordBinding.bind(view, bindingComponent);
        case  R.layout.fragment_signup:
          return FragmentSignupBinding.bind(view, bindingComponent);
        case  R.layout.fragment_terms_and_conds:
          return FragmentTermsAndCondsBinding.bind(view, bindingComponent);
        case  R.layout.fragment_terms_close:
          return FragmentTermsCloseBinding.bind(view, bindingComponent);
        // fragment_terms_open and fragment_terms_open_pass are matched by exact id, so one
        // layout's name being a prefix of the other's has no effect on which binding is chosen.
        case  R.layout.fragment_terms_open:
          return FragmentTermsOpenBinding.bind(view, bindingComponent);
        case  R.layout.fragment_terms_open_pass:
          return FragmentTermsOpenPassBinding.bind(view, bindingComponent);
        case  R.layout.fragment_top_menu:
          return FragmentTopMenuBinding.bind(view, bindingComponent);
        // Each agenda item layout has its own case. A new layout needs both a case in this switch
        // and a tag case in getLayoutId; without the tag case its tag resolves to 0, and without
        // this case its id returns null.
        case  R.layout.item_agenda_event_details:
          return ItemAgendaEventDetailsBinding.bind(view, bindingComponent);
        case  R.layout.item_agenda_going_action:
          return ItemAgendaGoingActionBinding.bind(view, bindingComponent);
        case  R.layout.item_agenda_root:
          return ItemAgendaRootBinding.bind(view, bindingComponent);
        case  R.layout.item_agenda_scrolling_container:
          return ItemAgendaScrollingContainerBinding.bind(view, bindingComponent);
        case  R.layout.item_agenda_thread_description:
          return ItemAgendaThreadDescriptionBinding.bind(view, bindingComponent);
        case  R.layout.item_agenda_thread_tab:
          return ItemAgendaThreadTabBinding.bind(view, bindingComponent);
        case  R.layout.item_bottom_menu:
          return ItemBottomMenuBinding.bind(view, bindingComponent);
        case  R.layout.item_brand_list:
          return ItemBrandListBinding.bind(view, bindingComponent);
        case  R.layout.item_carousel_image_item:
          return ItemCarouselImageItemBinding.bind(view, bindingComponent);
        case  R.layout.item_carousel_text_item:
          return ItemCarouselTextItemBinding.bind(view, bindingComponent);
        case  R.layout.item_chat_message_context_menu:
          return ItemChatMessageContextMenuBinding.bind(view, bindingComponent);
        case  R.layout.item_data_language:
          return ItemDataLanguageBinding.bind(view, bindingComponent);
        case  R.layout.item_dropdown_menu:
          return ItemDropdownMenuBinding.bind(view, bindingComponent);
        case  R.layout.item_endless_default_more:
          return ItemEndlessDefaultMoreBinding.bind(view, bindingComponent);
        case  R.layout.item_file_list:
          return ItemFileListBinding.bind(view, bindingComponent);
        case  R.layout.item_filters_filter:
          return ItemFiltersFilterBinding.bind(view, bindingComponent);
        case  R.layout.item_hierarchy_view_holder:
          return ItemHierarchyViewHolderBinding.bind(view, bindingComponent);
        case  R.layout.item_iconic_selection:
          return ItemIconicSelectionBinding.bind(view, bindingComponent);
        case  R.layout.item_image_ad_idea:
          return ItemImageAdIdeaBinding.bind(view, bindingComponent);
        case  R.layout.item_list_agenda_calendar_all:
          return ItemListAgendaCalendarAllBinding.bind(view, bindingComponent);
        case  R.layout.item_list_agenda_calendar_day:
          return ItemListAgendaCalendarDayBinding.bind(view, bindingComponent);
        case  R.layout.item_list_item:
          return ItemListItemBinding.bind(view, bindingComponent);
        case  R.layout.item_media_list:
          return ItemMediaListBinding.bind(view, bindingComponent);
        // The mosaic layouts (banner, horizontal, item, links item, overflow item, simple item,
        // vertical) each map to a distinct binding type; sharing the item prefix does not group
        // them.
        case  R.layout.item_mosaic_banner:
          return ItemMosaicBannerBinding.bind(view, bindingComponent);
        case  R.layout.item_mosaic_horizontal:
          return ItemMosaicHorizontalBinding.bind(view, bindingComponent);
        case  R.layout.item_mosaic_item:
          return ItemMosaicItemBinding.bind(view, bindingComponent);
        case  R.layout.item_mosaic_links_item:
          return ItemMosaicLinksItemBinding.bind(view, bindingComponent);
        case  R.layout.item_mosaic_menu_overflow_item:
          return ItemMosaicMenuOverflowItemBinding.bind(view, bindingComponent);
        case  R.layout.item_mosaic_simple_item:
          return ItemMosaicSimpleItemBinding.bind(view, bindingComponent);
        case  R.layout.item_mosaic_vertical:
          return ItemMosaicVerticalBinding.bind(view, bindingComponent);
        case  R.layout.item_multilevel_agenda_child:
          return ItemMultilevelAgendaChildBinding.bind(view, bindingComponent);
        case  R.layout.item_side_menu:
          return ItemSideMenuBinding.bind(view, bindingComponent);
        case  R.layout.item_speaker:
          return ItemSpeakerBinding.bind(view, bindingComponent);
        case  R.layout.item_structured_list:
          return ItemStructuredListBinding.bind(view, bindingComponent);
        case  R.layout.item_toolbar_menu_overflow:
          return ItemToolbarMenuOverflowBinding.bind(view, bindingComponent);
        case  R.layout.item_top_menu:
          return ItemTopMenuBinding.bind(view, bindingComponent);
        case  R.layout.item_two_levels_agenda_child:
          return ItemTwoLevelsAgendaChildBinding.bind(view, bindingComponent);
        case  R.layout.layout_activity_button_form_view:
          return LayoutActivityButtonFormViewBinding.bind(view, bindingComponent);
        case  R.layout.layout_bottom_menu_layout_manager:
          return LayoutBottomMenuLayoutManagerBinding.bind(view, bindingComponent);
        case  R.layout.layout_empty_message_layout_message:
          return LayoutEmptyMessageLayoutMessageBinding.bind(view, bindingComponent);
        case  R.layout.layout_file_form_view:
          return LayoutFileFormViewBinding.bind(view, bindingComponent);
        case  R.layout.layout_filters_layout_manager:
          return LayoutFiltersLayoutManagerBinding.bind(view, bindingComponent);
        // The spelling layout_form_toolabr_view is used as it stands; the id, the binding type
        // name and the tag string in getLayoutId all carry that same spelling, so changing it in
        // one place only would break the tag-to-binding path.
        case  R.layout.layout_form_toolabr_view:
          return LayoutFormToolabrViewBinding.bind(view, bindingComponent);
        case  R.layout.layout_image_toolbar_view:
          return LayoutImageToolbarViewBinding.bind(view, bindingComponent);
        // Layouts named as layout managers are bound exactly like item layouts; nothing in this
        // method treats one kind differently from another.
        case  R.layout.layout_list_layout_manager:
          return LayoutListLayoutManagerBinding.bind(view, bindingComponent);
        case  R.layout.layout_map_layout_manager:
          return LayoutMapLayoutManagerBinding.bind(view, bindingComponent);
        case  R.layout.layout_rollout_form_view:
          return LayoutRolloutFormViewBinding.bind(view, bindingComponent);
        case  R.layout.layout_search_view_layout_manager:
          return LayoutSearchViewLayoutManagerBinding.bind(view, bindingComponent);
        case  R.layout.layout_text_toolbar_view:
          return LayoutTextToolbarViewBinding.bind(view, bindingComponent);
        case  R.layout.layout_title_toolbar_view:
          return LayoutTitleToolbarViewBinding.bind(view, bindingComponent);
        case  R.layout.layout_toolbar_language_view:
          return LayoutToolbarLanguageViewBinding.bind(view, bindingComponent);
        case  R.layout.layout_toolbar_layout_manager:
          return LayoutToolbarLayoutManagerBinding.bind(view, bindingComponent);
        case  R.layout.layout_top_menu_layout_manager:
          return LayoutTopMenuLayoutManagerBinding.bind(view, bindingComponent);
        case  R.layout.layout_web_view_manager:
          return LayoutWebViewManagerBinding.bind(view, bindingComponent);
        case  R.layout.layout_zoomable_layout_manager:
          return LayoutZoomableLayoutManagerBinding.bind(view, bindingComponent);
        case  R.layout.location_form_view:
          return LocationFormViewBinding.bind(view, bindingComponent);
        // search_bar_layout is the one case built with a constructor instead of bind: the single
        // view is wrapped in a one-element array, the form the View[] overload passes through, so
        // both overloads create this binding the same way.
        case  R.layout.search_bar_layout:
          return new SearchBarLayoutBinding(bindingComponent, new View[]{view});
        case  R.layout.side_menu:
          return SideMenuBinding.bind(view, bindingComponent);
        // Last listed layout; any id not named in this switch leaves it without returning and
        // reaches the null return below.
        case  R.layout.view_more_list_item:
          return ViewMoreListItemBinding.bind(view, bindingComponent);
    }
    // Reached only when no case matched, and returns null; callers that dereference the result
    // need a null check first.
    return dataBinding;
  }

  /**
   * Overload for a layout inflated with several root views. Only search_bar_layout is handled: its
   * views array goes to the SearchBarLayoutBinding constructor as received. Any other id, even one
   * the single-view overload accepts such as side_menu, yields null here.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null fallback for every id that has no multi-view binding.
    ViewDataBinding dataBinding = null;
    switch(layoutId) {
        case  R.layout.search_bar_layout:
          // Passes the array as received; with a one-element array this is the same construction
          // the single-view overload performs for this layout.
          return new SearchBarLayoutBinding(bindingComponent, views);
    }
    // Reached for every layout id except search_bar_layout.
    return dataBinding;
  }

  // Maps a layout root tag to its layout id, or 0 when the tag is unknown.
  int getLayoutId(String tag) {
    // A null tag has no hash to switch on and is answered with 0 first; calling hashCode on null
    // would throw NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Switching on String.hashCode means a tag is compared with equals at most once, since the
    // switch jumps to a single case. Example: "layout/side_menu_0" lands on the case whose equals
    // check names that exact string and returns R.layout.side_menu.
    final int code = tag.hashCode();
    // Each case label must equal the hashCode of the string in its own equals check, or that tag
    // can never be reached. Labels appear in ascending order for reading only; the switch finds a
    // label directly, so inserting a new one out of order still works.
    switch(code) {
      // The equals check guards against hash collisions: a different string that happens to share
      // this hash fails equals, breaks out, and ends with 0 instead of a wrong layout id.
      case -2082469178: {
        // Tags have the form "layout/<layout name>_0"; a tag with another suffix, such as
        // "layout/form_view_ratings_display_1", matches no equals check and yields 0.
        if(tag.equals("layout/form_view_ratings_display_0")) {
          return R.layout.form_view_ratings_display;
        }
        // Leaving the switch here sends a hash hit with the wrong text straight to the final
        // return 0; no second candidate is tried.
        break;
      }
      case -2078959986: {
        if(tag.equals("layout/item_brand_list_0")) {
          return R.layout.item_brand_list;
        }
        break;
      }
      case -2012452451: {
        if(tag.equals("layout/layout_filters_layout_manager_0")) {
          return R.layout.layout_filters_layout_manager;
        }
        break;
      }
      case -1881044362: {
        if(tag.equals("layout/fragment_password_0")) {
          return R.layout.fragment_password;
        }
        break;
      }
      case -1864193748: {
        // The id returned here is the same constant the single-view getDataBinder switches on, so
        // this tag leads to LocationFormViewBinding there.
        if(tag.equals("layout/location_form_view_0")) {
          return R.layout.location_form_view;
        }
        break;
      }
      case -1824023055: {
        if(tag.equals("layout/fragment_container_chat_0")) {
          return R.layout.fragment_container_chat;
        }
        break;
      }
      case -1747670787: {
        if(tag.equals("layout/item_agenda_thread_tab_0")) {
          return R.layout.item_agenda_thread_tab;
        }
        break;
      }
      case -1674130631: {
        if(tag.equals("layout/item_image_ad_idea_0")) {
          return R.layout.item_image_ad_idea;
        }
        break;
      }
      case -1618564287: {
        if(tag.equals("layout/item_top_menu_0")) {
          return R.layout.item_top_menu;
        }
        break;
      }
      case -1528690524: {
        if(tag.equals("layout/item_agenda_thread_description_0")) {
          return R.layout.item_agenda_thread_description;
        }
        break;
      }
      case -1514616401: {
        if(tag.equals("layout/item_mosaic_menu_overflow_item_0")) {
          return R.layout.item_mosaic_menu_overflow_item;
        }
        break;
      }
      case -1487857071: {
        if(tag.equals("layout/item_side_menu_0")) {
          return R.layout.item_side_menu;
        }
        break;
      }
      case -1272507943: {
        // This tag maps to the one layout that both getDataBinder overloads accept, so it is the
        // only tag here whose id also works with the View[] overload.
        if(tag.equals("layout/search_bar_layout_0")) {
          return R.layout.search_bar_layout;
        }
        break;
      }
      case -1244288178: {
        if(tag.equals("layout/chat_groups_new_requests_layout_0")) {
          return R.layout.chat_groups_new_requests_layout;
        }
        break;
      }
      case -1242628516: {
        if(tag.equals("layout/layout_map_layout_manager_0")) {
          return R.layout.layout_map_layout_manager;
        }
        break;
      }
      case -1201846773: {
        if(tag.equals("layout/item_file_list_0")) {
          return R.layout.item_file_list;
        }
        break;
      }
      case -1036576557: {
        if(tag.equals("layout/layout_rollout_form_view_0")) {
          return R.layout.layout_rollout_form_view;
        }
        break;
      }
      case -986431952: {
        if(tag.equals("layout/fragment_login_0")) {
          return R.layout.fragment_login;
        }
        break;
      }
      case -943433003: {
        if(tag.equals("layout/item_mosaic_vertical_0")) {
          return R.layout.item_mosaic_vertical;
        }
        break;
      }
      case -935629604: {
        if(tag.equals("layout/layout_search_view_layout_manager_0")) {
          return R.layout.layout_search_view_layout_manager;
        }
        break;
      }
      case -864891318: {
        // The calendar_all and calendar_day tags differ only near the end; their labels differ and
        // each equals check is exact, so one never resolves to the other's layout.
        if(tag.equals("layout/item_list_agenda_calendar_all_0")) {
          return R.layout.item_list_agenda_calendar_all;
        }
        break;
      }
      case -862435963: {
        if(tag.equals("layout/item_list_agenda_calendar_day_0")) {
          return R.layout.item_list_agenda_calendar_day;
        }
        break;
      }
      case -834715324: {
        // "layout/form_view_list_item_editable_0" and "layout/form_view_list_item_0" sit under
        // different labels with exact equals checks, so the shorter tag never returns the editable
        // layout and the reverse also holds.
        if(tag.equals("layout/form_view_list_item_editable_0")) {
          return R.layout.form_view_list_item_editable;
        }
        break;
      }
      case -773271285: {
        if(tag.equals("layout/layout_zoomable_layout_manager_0")) {
          return R.layout.layout_zoomable_layout_manager;
        }
        break;
      }
      case -745748157: {
        if(tag.equals("layout/item_mosaic_simple_item_0")) {
          return R.layout.item_mosaic_simple_item;
        }
        break;
      }
      case -733681101: {
        if(tag.equals("layout/autocomplete_list_item_0")) {
          return R.layout.autocomplete_list_item;
        }
        break;
      }
      case -730303770: {
        if(tag.equals("layout/form_view_radio_control_0")) {
          return R.layout.form_view_radio_control;
        }
        break;
      }
      case -728180968: {
        if(tag.equals("layout/chat_block_contacts_0")) {
          return R.layout.chat_block_contacts;
        }
        break;
      }
      case -697198576: {
        if(tag.equals("layout/view_more_list_item_0")) {
          return R.layout.view_more_list_item;
        }
        break;
      }
      case -634629585: {
        if(tag.equals("layout/layout_top_menu_layout_manager_0")) {
          return R.layout.layout_top_menu_layout_manager;
        }
        break;
      }
      case -619241956: {
        if(tag.equals("layout/chat_user_new_request_layout_0")) {
          return R.layout.chat_user_new_request_layout;
        }
        break;
      }
      case -488470877: {
        if(tag.equals("layout/form_view_chat_activity_0")) {
          return R.layout.form_view_chat_activity;
        }
        break;
      }
      case -409597720: {
        if(tag.equals("layout/item_toolbar_menu_overflow_0")) {
          return R.layout.item_toolbar_menu_overflow;
        }
        break;
      }
      case -379412292: {
        if(tag.equals("layout/item_agenda_scrolling_container_0")) {
          return R.layout.item_agenda_scrolling_container;
        }
        break;
      }
      case -367008908: {
        if(tag.equals("layout/item_filters_filter_0")) {
          return R.layout.item_filters_filter;
        }
        break;
      }
      case -288621016: {
        if(tag.equals("layout/chat_toolbar_title_view_layout_0")) {
          return R.layout.chat_toolbar_title_view_layout;
        }
        break;
      }
      case -256468427: {
        // Although "fragment_terms_open" is a prefix of this name, equals compares the whole
        // string, so "layout/fragment_terms_open_pass_0" resolves only here and
        // "layout/fragment_terms_open_0" only at its own case.
        if(tag.equals("layout/fragment_terms_open_pass_0")) {
          return R.layout.fragment_terms_open_pass;
        }
        break;
      }
      case -235208680: {
        if(tag.equals("layout/item_iconic_selection_0")) {
          return R.layout.item_iconic_selection;
        }
        break;
      }
      case -166415070: {
        if(tag.equals("layout/item_agenda_event_details_0")) {
          return R.layout.item_agenda_event_details;
        }
        break;
      }
      case -164131975: {
        if(tag.equals("layout/form_view_rating_edit_0")) {
          return R.layout.form_view_rating_edit;
        }
        break;
      }
      case -38023029: {
        if(tag.equals("layout/item_mosaic_banner_0")) {
          return R.layout.item_mosaic_banner;
        }
        break;
      }
      case -36518976: {
        if(tag.equals("layout/item_carousel_image_item_0")) {
          return R.layout.item_carousel_image_item;
        }
        break;
      }
      // String.hashCode can be any int, so labels may be negative; the labels before this one are
      // negative and those from here on are positive.
      case 7533373: {
        if(tag.equals("layout/chat_layout_0")) {
          return R.layout.chat_layout;
        }
        break;
      }
      case 150814609: {
        if(tag.equals("layout/item_media_list_0")) {
          return R.layout.item_media_list;
        }
        break;
      }
      case 197154232: {
        if(tag.equals("layout/fragment_terms_and_conds_0")) {
          return R.layout.fragment_terms_and_conds;
        }
        break;
      }
      case 213172786: {
        if(tag.equals("layout/item_mosaic_item_0")) {
          return R.layout.item_mosaic_item;
        }
        break;
      }
      case 294012516: {
        if(tag.equals("layout/fragment_top_menu_0")) {
          return R.layout.fragment_top_menu;
        }
        break;
      }
      case 299246781: {
        if(tag.equals("layout/item_bottom_menu_0")) {
          return R.layout.item_bottom_menu;
        }
        break;
      }
      case 333634857: {
        if(tag.equals("layout/form_view_toggle_0")) {
          return R.layout.form_view_toggle;
        }
        break;
      }
      case 361196970: {
        if(tag.equals("layout/activity_media_0")) {
          return R.layout.activity_media;
        }
        break;
      }
      case 401693143: {
        if(tag.equals("layout/item_dropdown_menu_0")) {
          return R.layout.item_dropdown_menu;
        }
        break;
      }
      case 402832805: {
        if(tag.equals("layout/layout_bottom_menu_layout_manager_0")) {
          return R.layout.layout_bottom_menu_layout_manager;
        }
        break;
      }
      case 407728669: {
        if(tag.equals("layout/layout_toolbar_layout_manager_0")) {
          return R.layout.layout_toolbar_layout_manager;
        }
        break;
      }
      case 456478343: {
        // Same spelling as the layout id and the getDataBinder case; a tag spelled any other way
        // fails this equals check and yields 0.
        if(tag.equals("layout/layout_form_toolabr_view_0")) {
          return R.layout.layout_form_toolabr_view;
        }
        break;
      }
      case 466688284: {
        if(tag.equals("layout/layout_text_toolbar_view_0")) {
          return R.layout.layout_text_toolbar_view;
        }
        break;
      }
      case 490297798: {
        if(tag.equals("layout/item_hierarchy_view_holder_0")) {
          return R.layout.item_hierarchy_view_holder;
        }
        break;
      }
      case 523810953: {
        if(tag.equals("layout/layout_toolbar_language_view_0")) {
          return R.layout.layout_toolbar_language_view;
        }
        break;
      }
      case 580691318: {
        if(tag.equals("layout/item_endless_default_more_0")) {
          return R.layout.item_endless_default_more;
        }
        break;
      }
      case 637005267: {
        // Worked case: "layout/side_menu_0" switches here, passes equals, and returns
        // R.layout.side_menu, which getDataBinder turns into SideMenuBinding.
        if(tag.equals("layout/side_menu_0")) {
          return R.layout.side_menu;
        }
        break;
      }
      case 723081476: {
        if(tag.equals("layout/form_view_person_header_0")) {
          return R.layout.form_view_person_header;
        }
        break;
      }
      case 769306311: {
        if(tag.equals("layout/item_multilevel_agenda_child_0")) {
          return R.layout.item_multilevel_agenda_child;
        }
        break;
      }
      case 801370525: {
        if(tag.equals("layout/fragment_terms_open_0")) {
          return R.layout.fragment_terms_open;
        }
        break;
      }
      case 813409016: {
        if(tag.equals("layout/item_mosaic_links_item_0")) {
          return R.layout.item_mosaic_links_item;
        }
        break;
      }
      case 855813950: {
        if(tag.equals("layout/layout_file_form_view_0")) {
          return R.layout.layout_file_form_view;
        }
        break;
      }
      case 929404932: {
        if(tag.equals("layout/layout_activity_button_form_view_0")) {
          return R.layout.layout_activity_button_form_view;
        }
        break;
      }
      case 988703645: {
        if(tag.equals("layout/layout_empty_message_layout_message_0")) {
          return R.layout.layout_empty_message_layout_message;
        }
        break;
      }
      case 991797112: {
        if(tag.equals("layout/item_agenda_going_action_0")) {
          return R.layout.item_agenda_going_action;
        }
        break;
      }
      case 999378439: {
        if(tag.equals("layout/dialog_autocomplete_filters_0")) {
          return R.layout.dialog_autocomplete_filters;
        }
        break;
      }
      case 1044220543: {
        if(tag.equals("layout/item_agenda_root_0")) {
          return R.layout.item_agenda_root;
        }
        break;
      }
      case 1167374806: {
        if(tag.equals("layout/item_structured_list_0")) {
          return R.layout.item_structured_list;
        }
        break;
      }
      case 1186168548: {
        if(tag.equals("layout/activity_confirm_sign_up_0")) {
          return R.layout.activity_confirm_sign_up;
        }
        break;
      }
      case 1202415047: {
        if(tag.equals("layout/fragment_terms_close_0")) {
          return R.layout.fragment_terms_close;
        }
        break;
      }
      case 1232889080: {
        if(tag.equals("layout/item_chat_message_context_menu_0")) {
          return R.layout.item_chat_message_context_menu;
        }
        break;
      }
      case 1246868447: {
        if(tag.equals("layout/layout_web_view_manager_0")) {
          return R.layout.layout_web_view_manager;
        }
        break;
      }
      case 1430266334: {
        if(tag.equals("layout/item_list_item_0")) {
          return R.layout.item_list_item;
        }
        break;
      }
      case 1573376058: {
        if(tag.equals("layout/layout_list_layout_manager_0")) {
          return R.layout.layout_list_layout_manager;
        }
        break;
      }
      case 1586556705: {
        if(tag.equals("layout/form_view_list_item_0")) {
          return R.layout.form_view_list_item;
        }
        break;
      }
      case 1615729585: {
        if(tag.equals("layout/layout_title_toolbar_view_0")) {
          return R.layout.layout_title_toolbar_view;
        }
        break;
      }
      case 1629330477: {
        if(tag.equals("layout/dialog_select_data_language_0")) {
          return R.layout.dialog_select_data_language;
        }
        break;
      }
      case 1668089104: {
        if(tag.equals("layout/item_two_levels_agenda_child_0")) {
          return R.layout.item_two_levels_agenda_child;
        }
        break;
      }
      case 1707112579: {
        if(tag.equals("layout/item_mosaic_horizontal_0")) {
          return R.layout.item_mosaic_horizontal;
        }
        break;
      }
      case 1775435517: {
        if(tag.equals("layout/activity_forgot_password_0")) {
          return R.layout.activity_forgot_password;
        }
        break;
      }
      case 1906414984: {
        if(tag.equals("layout/form_view_list_type_0")) {
          return R.layout.form_view_list_type;
        }
        break;
      }
      case 1918586878: {
        if(tag.equals("layout/item_carousel_text_item_0")) {
          return R.layout.item_carousel_text_item;
        }
        break;
      }
      case 2027832910: {
        if(tag.equals("layout/layout_image_toolbar_view_0")) {
          return R.layout.layout_image_toolbar_view;
        }
        break;
      }
      case 2069907507: {
        if(tag.equals("layout/fragment_signup_0")) {
          return R.layout.fragment_signup;
        }
        break;
      }
      case 2103766857: {
        // A tag that only matches after trimming or case changes, such as "Layout/item_speaker_0",
        // fails this exact equals check and yields 0.
        if(tag.equals("layout/item_speaker_0")) {
          return R.layout.item_speaker;
        }
        break;
      }
      case 2112564203: {
        if(tag.equals("layout/form_view_static_text_0")) {
          return R.layout.form_view_static_text;
        }
        break;
      }
      case 2126831959: {
        if(tag.equals("layout/item_data_language_0")) {
          return R.layout.item_data_language;
        }
        break;
      }
    }
    // Reached for a tag whose hash matches no label or whose text fails the equals check; 0 tells
    // the caller the tag names no known layout.
    return 0;
  }

  /**
   * Returns the name stored at position id in InnerBrLookup.sKeys. Example: 0 gives "_all" and 2
   * gives "action"; -1, or any id at or past the array length, gives null instead of an
   * ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int id) {
    // Both bounds are needed, since a negative index and one equal to sKeys.length are each out of
    // range for a Java array. This first access to InnerBrLookup also triggers its class
    // initialization, which builds the array.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // The lookup is purely positional: an id only has meaning against this exact order, so
    // inserting or removing a name shifts every later id to a different string.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holder for the name table; Java initializes a nested static class on its first use, so the
   * array is built when convertBrIdToString first reads it rather than when DataBinderMapper
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Entries run in ascending String order by character code, so "_all" comes first and
     * "subTitle" precedes "subline1" because uppercase letters sort before lowercase. Names that
     * look alike, such as "toolbarConfig" and "toolbarConfiguration", are separate entries at
     * separate positions.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"acceptDeclineVisibility"
      ,"action"
      ,"actionClickListener"
      ,"activity"
      ,"adapter"
      ,"addClickListener"
      ,"backClickListener"
      ,"brandItem"
      ,"brief"
      ,"chatActivity"
      ,"checked"
      ,"checkedBg"
      ,"clickListener"
      ,"collapsed"
      ,"config"
      ,"configuration"
      ,"currentContentType"
      ,"currentItem"
      ,"data"
      ,"decoration"
      ,"delClickListener"
      ,"deleteMode"
      ,"downloadClickListener"
      ,"drawableEnd"
      ,"drawableStart"
      ,"editMode"
      ,"email"
      ,"emptyConfiguration"
      ,"enabled"
      ,"eventTimeRange"
      ,"eventsListener"
      ,"exploreListener"
      ,"filterParameters"
      ,"filtersState"
      ,"finishClickListener"
      ,"firstInLevel"
      ,"firstInRoot"
      ,"firstInSection"
      ,"fontName"
      ,"forgotClickListener"
      ,"gravity"
      ,"groupHeader"
      ,"hasAction"
      ,"hasAdd"
      ,"hasAddButton"
      ,"hasFiltersButton"
      ,"hasImage"
      ,"hasLangMenu"
      ,"hasLeft"
      ,"hasPredefined"
      ,"hasRight"
      ,"hasTitle"
      ,"hideBrief"
      ,"hideRatings"
      ,"hideSeparator"
      ,"hideSpeakers"
      ,"hided"
      ,"hint"
      ,"holder"
      ,"icon"
      ,"iconImage"
      ,"image"
      ,"imagePlaceholder"
      ,"item"
      ,"itemClickListener"
      ,"itemDecoration"
      ,"itemImage"
      ,"label"
      ,"languageClickListener"
      ,"languageName"
      ,"languageNameLocal"
      ,"lastInLevel"
      ,"layoutManager"
      ,"leftImage"
      ,"levelRelative"
      ,"listAdapter"
      ,"listConfiguration"
      ,"listLayoutManager"
      ,"loadImagePlaceholder"
      ,"loadTopImage"
      ,"mediaClickListener"
      ,"menuClickListener"
      ,"menuConfiguration"
      ,"menuItemClickListener"
      ,"message"
      ,"modeProgress"
      ,"name"
      ,"newContactHeaderVisibility"
      ,"newToText"
      ,"nextClickListener"
      ,"notificationCount"
      ,"parentItem"
      ,"pickClickListener"
      ,"pickMode"
      ,"picked"
      ,"placeholder"
      ,"preferences"
      ,"rating"
      ,"removeListener"
      ,"scheduleItemId"
      ,"scrollListener"
      ,"seachConfig"
      ,"searchConfiguration"
      ,"selectClickListener"
      ,"selected"
      ,"selectionMode"
      ,"sendClickListener"
      ,"signInClickListener"
      ,"signUpClickListener"
      ,"sliderSelectorText"
      ,"state"
      ,"statusBarHeight"
      ,"subTitle"
      ,"subTitleText"
      ,"subline1"
      ,"subline2"
      ,"sublineDateFlags"
      ,"tabSelectListener"
      ,"text"
      ,"title"
      ,"titleImagePlaceholder"
      ,"titleLeftImage"
      ,"titleText"
      ,"toggleListener"
      ,"toolbarConfig"
      ,"toolbarConfiguration"
      ,"toolbarStyle"
      ,"topPadding"
      ,"treeItem"
      ,"tryAgainClickListener"
      ,"typeInList"
      ,"user"
      ,"userValue"
      ,"value"
      ,"viewClickListener"
      ,"visibility"
      ,"visible"
      ,"weekdays"};
  }
}
