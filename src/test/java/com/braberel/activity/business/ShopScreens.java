/*
 * Gathers the helpers the shop tests call, most of them thin delegations to TestApp, so that a
 * test reads as a series of user steps. Server is a JUnit rule: it gets the StubServer named
 * "shop" in before, shuts it down in after, and every query method reads that same stub. The
 * chooser helpers run in a fixed order. showSkuChooser builds a host activity and shows the
 * fragment under the CHOOSER tag, skuChooser polls the fragment manager for that tag, and pick and
 * layout click and lay out the dialog's decor view, idling the main looper after each pass so that
 * posted work runs.
 */
package com.braberel.activity.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.braberel.TestApp;
import com.braberel.activity.business.product.sku.SkuProductShoppingFragment;
import com.braberel.server.stub.StubServer;
import com.belvabex.common.entity.ProductDetailInfo;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the shop tests share: the server data, route intents, waiting, finding shown texts. */
public final class ShopScreens {

    /**
     * The tag the chooser is shown under and looked up by; showSkuChooser and skuChooser must use
     * the same value, or skuChooser keeps waiting until waitFor fails.
     */
    private static final String CHOOSER = "SkuProductShoppingFragment";

    /**
     * Private, so the class is used only through its static helpers and the nested rule.
     */
    private ShopScreens() {
    }

    /** The shop part's server stand-in for one test, as a rule: the app's state reset and the server started before, shut down after. */
    public static final class Server extends ExternalResource {

        /**
         * Set in before and read by every query method, so these methods work only while the rule
         * is running around a test.
         */
        private StubServer stub;

        @Override
        protected void before() throws Throwable {
            stub = TestApp.server("shop");
        }

        @Override
        protected void after() {
            try {
                // after runs even when the test fails, so a failing test still frees its server;
                // the IOException is rethrown unchecked because ExternalResource.after may not
                // throw checked exceptions.
                stub.shutdown();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        /** The first request for the path, or null. */
        public StubServer.Request request(String path) {
            return TestApp.request(stub, path);
        }

        /** Waits for the first request for the path and gives it; on time-out says what went out instead. */
        public StubServer.Request await(String path) throws Exception {
            try {
                // waitFor reports a time-out as an AssertionError; it is caught only to replace
                // the message with the list of requests that did go out.
                waitFor(() -> request(path) != null);
            } catch (AssertionError e) {
                throw new AssertionError("no " + path + " among " + requests());
            }
            // Looked up again because the lambda only returns a boolean and does not keep the
            // request.
            return request(path);
        }

        /** Whether a request for the path whose query holds the part went out. */
        public boolean requested(String path, String queryPart) {
            return TestApp.requested(stub, path, queryPart);
        }

        /** How many requests for the path went out. */
        public int count(String path) {
            return TestApp.count(stub, path);
        }

        /** Every request so far. */
        public List<StubServer.Request> requests() {
            return stub.requests();
        }
    }

    /** The intent the app's router makes for the route, with the extras. */
    public static Intent routeIntent(String path, Bundle extras) {
        return TestApp.routeIntent(path, extras);
    }

    /** Starts (create, start, resume) the screen the intent names, its extras copied through a parcel as between real screens. */
    public static <T extends Activity> T start(Intent intent) throws Exception {
        return TestApp.start(TestApp.throughParcel(intent));
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        TestApp.waitFor(condition);
    }

    /** Waits until the screen is started (other screens started meanwhile are passed over) and gives its intent. */
    public static Intent started(Class<?> screen) throws Exception {
        // One-slot array, because a lambda can only capture effectively final locals but must hand
        // the match back out.
        final Intent[] found = new Intent[1];
        final List<String> others = new ArrayList<>();
        try {
            waitFor(() -> {
                Intent next;
                // Each poll drains the queue of started intents until it finds a match or
                // nextStarted gives null; intents passed over are kept only as component names for
                // the failure message.
                while (found[0] == null && (next = TestApp.nextStarted()) != null) {
                    // Matched on the component's class name, so an intent without a component is
                    // never the match.
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                        found[0] = next;
                    } else {
                        others.add(String.valueOf(next.getComponent()));
                    }
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            // For example, a wait for SkuChooserTest that ends with only a cart screen started
            // fails as "SkuChooserTest not started; started: [ComponentInfo{...}]".
            throw new AssertionError(screen.getSimpleName() + " not started; started: " + others);
        }
        return found[0];
    }

    /** The T-shirt of the server data (goods g1 of store s1), sold in colours and sizes. */
    public static ProductDetailInfo skuProduct() {
        // The goods id must match the server data: SkuChooserTest checks that the SKU info request
        // carries goodsId=g1.
        ProductDetailInfo product = new ProductDetailInfo();
        product.setProductId("p1");
        product.setGoodsId("g1");
        product.setStoreId("s1");
        product.setStoreName("小店");
        product.setProductName("T恤");
        product.setProductPrice("10");
        product.setProductStock(5);
        product.setEnableSku(1);
        product.setSubPaytype("3"); // paid online or offline
        product.setProductCoverimg("http://img.example/p1.png");
        return product;
    }

    /** Shows the SKU chooser for the product (operation 0 adds to the cart, 1 buys now) over a plain screen and gives its root. */
    public static View showSkuChooser(ProductDetailInfo product, int operationType) throws Exception {
        // setup() takes the plain host through create, start and resume, so that its fragment
        // manager can show a dialog.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // show only commits a transaction; the dialog appears once the looper runs, which
        // skuChooser waits for.
        SkuProductShoppingFragment.newInstance(product, operationType).show(host.getSupportFragmentManager(), CHOOSER);
        return skuChooser(host);
    }

    /** The root of the SKU chooser shown over the screen, once its SKUs show. */
    public static View skuChooser(FragmentActivity screen) throws Exception {
        final View[] root = new View[1];
        waitFor(() -> {
            DialogFragment chooser = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(CHOOSER);
            // The root stays null until the fragment is attached and its dialog exists; the decor
            // view is the root of the dialog window, so find searches the whole dialog.
            root[0] = chooser == null || chooser.getDialog() == null ? null : chooser.getDialog().getWindow().getDecorView();
            // Also waiting for the text 红 means the SKUs have been bound to the dialog, not just
            // that an empty dialog is showing.
            return root[0] != null && find(root[0], "红") != null;
        });
        // One more layout pass, so that the clicks and visibility checks that follow see measured
        // views.
        layout(root[0]);
        return root[0];
    }

    /** Clicks the views showing the texts, one after the other. */
    public static void pick(View root, String... texts) {
        for (String text : texts) {
            // find gives null for a text that is not there, so a missing text fails here with a
            // NullPointerException; the layout after each click lets the next view show the new
            // choice.
            find(root, text).performClick();
            layout(root);
        }
    }

    /** Lets a second pass on the main looper's clock and the click guards forget the last tap, as between a user's taps. */
    public static void aMomentLater() throws Exception {
        TestApp.nextTap();
    }

    /** Lays the window's views out as a screen of 1080 x 1920 would. */
    public static void layout(View root) {
        // The width is fixed at 1080 and the height capped at 1920, so the root takes its content
        // height up to that bound; idling afterwards runs whatever the click or the layout posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text view holding the text, or null. */
    public static TextView find(View view, String text) {
        return TestApp.findEvenHidden(view, text);
    }
}
