/*
 * Maps the module's thirty data-binding layouts to their binding classes for the androidx data
 * binding runtime. A layout resource id is first turned into a local number from 1 to 30 through
 * layoutIdMap, and getDataBinder then checks that the root view's tag names that same layout
 * before building the matching binding. getLayoutId works the other way, turning a tag string back
 * into a resource id through a second map that is built on first use. The switch, layoutIdMap and
 * both lookup arrays must all list the same layouts, or a layout would resolve in one direction
 * and not in the other.
 */
package my.com.fendavel.melneza;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.EvleToDetailBinding;
import app.ui.binding2.ChannelDetailBinding;
import app.ui.binding2.ChannelDetailBindingImpl;
import app.ui.binding2.ChannelItemBinding;
import app.ui.binding2.CheckableItemBindingImpl;
import app.ui.binding2.MelneZaShoutOutBinding;
import app.ui.binding2.HomeContainerBinding;
import app.ui.binding2.HomeItemsBinding;
import app.ui.binding2.HomeLoadingBinding;
import app.ui.binding2.InfographicBindingImpl;
import app.ui.binding2.ListingTimerBinding;
import app.ui.binding2.LoadingItemBinding;
import app.ui.binding2.MovieDetailBinding;
import app.ui.binding2.NotificationDetailBinding;
import app.ui.binding2.NotificationItemBindingImpl;
import app.ui.binding2.NotificationPreviewBindingImpl;
import app.ui.binding2.OnboardingItemBinding;
import app.ui.binding2.PackageDetailBindingImpl;
import app.ui.binding2.PackageItemBinding;
import app.ui.binding2.PaymentMethodBinding;
import app.ui.binding2.SwimLaneItemBinding;
import app.ui.binding2.SwimLaneItemBindingImpl;
import app.ui.binding2.SwimLanePackageBindingImpl;
import app.ui.binding2.SwimLanePairBindingImpl;
import app.ui.binding2.AlraZoTimerBindingImpl;
import app.ui.binding2.TopBannerImageBinding;
import app.ui.binding2.TopUpItemBindingImpl;
import app.ui.binding2.TransactionHistoryHeaderBinding;
import app.ui.binding2.TransactionHistoryRefreshBinding;
import app.ui.binding2.TransactionItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.StringBuilderUtil;

/**
 * The runtime consults this mapper, together with the mappers it returns from collectDependencies,
 * to find the binding for a layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Holds resource id to local id pairs. SparseIntArray.get returns 0 for a missing key, so the
     * local ids start at 1 and 0 means "not a layout of this module". Each value here must have a
     * case with the same number in getDataBinder.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(30);

    static {
        // Adding a layout needs four edits: an entry here with the next free number, a case for
        // that number in the switch, and a matching pair in the two InnerLayoutIdLookup arrays.
        layoutIdMap.put(R.layout.fragment_bundle_pack_detail, 1);
        layoutIdMap.put(R.layout.fragment_channel_detail, 2);
        layoutIdMap.put(R.layout.fragment_home_container, 3);
        layoutIdMap.put(R.layout.fragment_movie_detail, 4);
        layoutIdMap.put(R.layout.fragment_njoi_hd_shout_out, 5);
        layoutIdMap.put(R.layout.fragment_notification_detail, 6);
        layoutIdMap.put(R.layout.include_detail_top_banner_image, 7);
        layoutIdMap.put(R.layout.include_notification_details_image, 8);
        layoutIdMap.put(R.layout.list_item_bundle_pack_detail_promotional_contents, 9);
        layoutIdMap.put(R.layout.list_item_channel, 10);
        layoutIdMap.put(R.layout.list_item_detail_channel, 11);
        layoutIdMap.put(R.layout.list_item_entitled_promotion, 12);
        layoutIdMap.put(R.layout.list_item_entitlement, 13);
        layoutIdMap.put(R.layout.list_item_entitlement_infographic, 14);
        layoutIdMap.put(R.layout.list_item_entitlement_no_hd_subscription, 15);
        layoutIdMap.put(R.layout.list_item_home_items, 16);
        layoutIdMap.put(R.layout.list_item_home_loading, 17);
        layoutIdMap.put(R.layout.list_item_loading, 18);
        layoutIdMap.put(R.layout.list_item_notification, 19);
        layoutIdMap.put(R.layout.list_item_offer, 20);
        layoutIdMap.put(R.layout.list_item_onboarding, 21);
        layoutIdMap.put(R.layout.list_item_package_entitled_promotion, 22);
        layoutIdMap.put(R.layout.list_item_payment_method, 23);
        layoutIdMap.put(R.layout.list_item_swim_lane_object, 24);
        layoutIdMap.put(R.layout.list_item_swim_lane_package, 25);
        layoutIdMap.put(R.layout.list_item_swim_lane_pair, 26);
        layoutIdMap.put(R.layout.list_item_topup, 27);
        layoutIdMap.put(R.layout.list_item_transaction_history, 28);
        layoutIdMap.put(R.layout.list_item_transaction_history_header, 29);
        layoutIdMap.put(R.layout.list_item_transaction_history_refresh, 30);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Only the library's base-adapters mapper is added, so lookups that fall through this
        // mapper can still be resolved by it.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves in three steps: resource id to local id, a tag check on the root view, then the
     * case that builds the binding. For example, R.layout.list_item_channel maps to 10, the tag
     * must equal "layout/list_item_channel_0", and a ChannelItemBinding is returned.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout from another module yields 0 here, which skips the whole block and reaches the
        // null return.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag check comes before the switch, so every layout this mapper knows must have
            // its root view tagged. A view without a tag fails here rather than getting a binding
            // built over the wrong hierarchy.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case pairs one layout with one binding class. The class names do not always
            // follow the layout names (case 9, for example, builds a SwimLaneItemBinding), so edit
            // by case number and not by name.
            switch(localizedLayoutId) {
                case  1: {
                    // The tag suffix "_0" is the only form accepted. A tag with any other suffix,
                    // or a tag from another layout, falls through to the exception below.
                    if("layout/fragment_bundle_pack_detail_0".equals(tag)) {
                        return new EvleToDetailBinding(component, view);
                    }
                    // A known layout whose root carries the wrong tag is an error, not a miss. It
                    // throws instead of returning null, so the runtime does not go on to try other
                    // mappers.
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for fragment_bundle_pack_detail is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/fragment_channel_detail_0".equals(tag)) {
                        return new ChannelDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for fragment_channel_detail is invalid. Received: ", tag));
                }
                case  3: {
                    if("layout/fragment_home_container_0".equals(tag)) {
                        return new HomeContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for fragment_home_container is invalid. Received: ", tag));
                }
                case  4: {
                    if("layout/fragment_movie_detail_0".equals(tag)) {
                        return new MovieDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for fragment_movie_detail is invalid. Received: ", tag));
                }
                case  5: {
                    if("layout/fragment_njoi_hd_shout_out_0".equals(tag)) {
                        return new MelneZaShoutOutBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for fragment_njoi_hd_shout_out is invalid. Received: ", tag));
                }
                case  6: {
                    if("layout/fragment_notification_detail_0".equals(tag)) {
                        return new NotificationDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for fragment_notification_detail is invalid. Received: ", tag));
                }
                case  7: {
                    if("layout/include_detail_top_banner_image_0".equals(tag)) {
                        return new TopBannerImageBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for include_detail_top_banner_image is invalid. Received: ", tag));
                }
                case  8: {
                    if("layout/include_notification_details_image_0".equals(tag)) {
                        return new NotificationPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for include_notification_details_image is invalid. Received: ", tag));
                }
                case  9: {
                    if("layout/list_item_bundle_pack_detail_promotional_contents_0".equals(tag)) {
                        return new SwimLaneItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_bundle_pack_detail_promotional_contents is invalid. Received: ", tag));
                }
                case  10: {
                    if("layout/list_item_channel_0".equals(tag)) {
                        return new ChannelItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_channel is invalid. Received: ", tag));
                }
                case  11: {
                    if("layout/list_item_detail_channel_0".equals(tag)) {
                        return new ChannelDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_detail_channel is invalid. Received: ", tag));
                }
                case  12: {
                    if("layout/list_item_entitled_promotion_0".equals(tag)) {
                        return new AlraZoTimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_entitled_promotion is invalid. Received: ", tag));
                }
                case  13: {
                    if("layout/list_item_entitlement_0".equals(tag)) {
                        return new PackageDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_entitlement is invalid. Received: ", tag));
                }
                case  14: {
                    if("layout/list_item_entitlement_infographic_0".equals(tag)) {
                        return new InfographicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_entitlement_infographic is invalid. Received: ", tag));
                }
                case  15: {
                    if("layout/list_item_entitlement_no_hd_subscription_0".equals(tag)) {
                        return new PackageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_entitlement_no_hd_subscription is invalid. Received: ", tag));
                }
                case  16: {
                    if("layout/list_item_home_items_0".equals(tag)) {
                        return new HomeItemsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_home_items is invalid. Received: ", tag));
                }
                case  17: {
                    if("layout/list_item_home_loading_0".equals(tag)) {
                        return new HomeLoadingBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_home_loading is invalid. Received: ", tag));
                }
                case  18: {
                    if("layout/list_item_loading_0".equals(tag)) {
                        return new LoadingItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_loading is invalid. Received: ", tag));
                }
                case  19: {
                    if("layout/list_item_notification_0".equals(tag)) {
                        return new NotificationItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_notification is invalid. Received: ", tag));
                }
                case  20: {
                    if("layout/list_item_offer_0".equals(tag)) {
                        return new CheckableItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_offer is invalid. Received: ", tag));
                }
                case  21: {
                    if("layout/list_item_onboarding_0".equals(tag)) {
                        return new OnboardingItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_onboarding is invalid. Received: ", tag));
                }
                case  22: {
                    if("layout/list_item_package_entitled_promotion_0".equals(tag)) {
                        return new ListingTimerBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_package_entitled_promotion is invalid. Received: ", tag));
                }
                case  23: {
                    if("layout/list_item_payment_method_0".equals(tag)) {
                        return new PaymentMethodBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_payment_method is invalid. Received: ", tag));
                }
                case  24: {
                    if("layout/list_item_swim_lane_object_0".equals(tag)) {
                        return new SwimLaneItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_swim_lane_object is invalid. Received: ", tag));
                }
                case  25: {
                    if("layout/list_item_swim_lane_package_0".equals(tag)) {
                        return new SwimLanePackageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_swim_lane_package is invalid. Received: ", tag));
                }
                case  26: {
                    if("layout/list_item_swim_lane_pair_0".equals(tag)) {
                        return new SwimLanePairBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_swim_lane_pair is invalid. Received: ", tag));
                }
                case  27: {
                    if("layout/list_item_topup_0".equals(tag)) {
                        return new TopUpItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_topup is invalid. Received: ", tag));
                }
                case  28: {
                    if("layout/list_item_transaction_history_0".equals(tag)) {
                        return new TransactionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_transaction_history is invalid. Received: ", tag));
                }
                case  29: {
                    if("layout/list_item_transaction_history_header_0".equals(tag)) {
                        return new TransactionHistoryHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_transaction_history_header is invalid. Received: ", tag));
                }
                case  30: {
                    if("layout/list_item_transaction_history_refresh_0".equals(tag)) {
                        return new TransactionHistoryRefreshBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringBuilderUtil.concat("The tag for list_item_transaction_history_refresh is invalid. Received: ", tag));
                }
            }
        }
        // The null result tells the runtime that this mapper does not know the layout, so it can
        // ask a dependency mapper.
        return null;
    }

    /**
     * This overload handles layouts whose roots span several views. Only the first view's tag is
     * checked, and no case builds a binding, so every call that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the map lookup, so views[0] below is never
        // read out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // As in the single-view overload, a known layout needs a tag on its root, or a
            // RuntimeException is thrown.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id a root view's tag ("layout/<name>_0") stands for, or 0 for a tag of no layout
     * of this mapper.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 directly, without touching the lookup map.
        if (tag == null) {
            return 0;
        }
        // Reading sKeys first loads InnerLayoutIdLookup, so its map is built on the first call and
        // not when this mapper is created. The result is the resource id itself, not the local 1
        // to 30 number. For example, "layout/list_item_topup_0" gives R.layout.list_item_topup,
        // while an unknown tag finds no entry and gives 0.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * This module declares no bindable variables by name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Kept in a nested class so the JVM builds the tag map only when getLayoutId first needs it,
     * under the usual class-initialisation guarantees.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Its keys are full tag strings such as "layout/list_item_loading_0", and its values are
         * layout resource ids. There are thirty entries, matching the capacity given.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(30);

        static {
            // Parallel to names below: layoutIds[i] must be the resource of names[i]. Reordering
            // one array without the other would map a tag to the wrong layout.
            int[] layoutIds = new int[] {
                R.layout.fragment_bundle_pack_detail, R.layout.fragment_channel_detail,
                R.layout.fragment_home_container, R.layout.fragment_movie_detail,
                R.layout.fragment_njoi_hd_shout_out, R.layout.fragment_notification_detail,
                R.layout.include_detail_top_banner_image, R.layout.include_notification_details_image,
                R.layout.list_item_bundle_pack_detail_promotional_contents, R.layout.list_item_channel,
                R.layout.list_item_detail_channel, R.layout.list_item_entitled_promotion,
                R.layout.list_item_entitlement, R.layout.list_item_entitlement_infographic,
                R.layout.list_item_entitlement_no_hd_subscription, R.layout.list_item_home_items,
                R.layout.list_item_home_loading, R.layout.list_item_loading,
                R.layout.list_item_notification, R.layout.list_item_offer,
                R.layout.list_item_onboarding, R.layout.list_item_package_entitled_promotion,
                R.layout.list_item_payment_method, R.layout.list_item_swim_lane_object,
                R.layout.list_item_swim_lane_package, R.layout.list_item_swim_lane_pair,
                R.layout.list_item_topup, R.layout.list_item_transaction_history,
                R.layout.list_item_transaction_history_header, R.layout.list_item_transaction_history_refresh
            };
            // Each string must match its layout's resource name exactly, because the tag built
            // from it is compared against the tags in getDataBinder.
            String[] names = new String[] {
                "fragment_bundle_pack_detail", "fragment_channel_detail",
                "fragment_home_container", "fragment_movie_detail",
                "fragment_njoi_hd_shout_out", "fragment_notification_detail",
                "include_detail_top_banner_image", "include_notification_details_image",
                "list_item_bundle_pack_detail_promotional_contents", "list_item_channel",
                "list_item_detail_channel", "list_item_entitled_promotion",
                "list_item_entitlement", "list_item_entitlement_infographic",
                "list_item_entitlement_no_hd_subscription", "list_item_home_items",
                "list_item_home_loading", "list_item_loading",
                "list_item_notification", "list_item_offer",
                "list_item_onboarding", "list_item_package_entitled_promotion",
                "list_item_payment_method", "list_item_swim_lane_object",
                "list_item_swim_lane_package", "list_item_swim_lane_pair",
                "list_item_topup", "list_item_transaction_history",
                "list_item_transaction_history_header", "list_item_transaction_history_refresh"
            };
            // The loop runs over names.length, so names must not be longer than layoutIds or the
            // loop indexes past its end. Each key is built as "layout/" + name + "_0", the same
            // form the switch compares against.
            for (int i = 0; i < names.length; i++) {
                sKeys.put("layout/" + names[i] + "_0", layoutIds[i]);
            }
        }
    }
}
