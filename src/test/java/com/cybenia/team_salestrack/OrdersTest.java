/*
 * Robolectric tests drive the order screens end to end: a sales user logs in, opens the
 * recent-orders list, filters it with the status spinner and the month picker, opens an order's
 * details, and builds a new order from a device catalogue and a chosen lead before placing it
 * against the test server held by the superclass. The private helpers build on each other. open
 * checks and launches whatever the previous screen asked for, rows lays a list out until some text
 * shows, and row picks one row from it. addDevice and selectDealer replay the dialog and
 * lead-picking steps. Tests pause and resume controllers to make a screen reload, then wait for a
 * new adapter before asserting.
 */
package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.new_team_track.neworder.CreateNewOrderActivity;
import com.cybenia.team_salestrack.new_team_track.neworder.CreateOrderActivity;
import com.cybenia.team_salestrack.new_team_track.neworder.CreateOrderDetails;
import com.cybenia.team_salestrack.new_team_track.neworder.SelectLeadActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class OrdersTest extends AppTest {

    /** Starts the Activity the given one asked for and keeps its controller (to pause and resume it). */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, Activity from) {
        // The shadow keeps a queue of started intents and this call takes the next one, so each
        // launch can be opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Failing here, before the Activity is built, reports a wrong target screen directly
        // instead of as a later lookup error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured Intent passes its extras to the new Activity, and setup runs
        // it up to the resumed state.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Returns the controller rather than the Activity so tests can pause and resume the list later
     * to force a reload.
     */
    private ActivityController<CreateNewOrderActivity> openOrders() {
        Activity home = login("sales1", "sales123");
        click(home, R.id.ll_create_order);
        return open(CreateNewOrderActivity.class, home);
    }

    /** Lays the list (or spinner) out, scrolling through it, and returns its row views once one shows the text. */
    private static List<View> rows(Activity activity, int id, String expected) {
        ViewGroup list = activity.findViewById(id);
        // A one-element array lets the lambda advance the scroll position across waitFor's
        // retries, since captured locals must be effectively final.
        int[] next = {0};
        waitFor(() -> {
            // The fixed 1080-wide, up-to-4000-tall measure and layout bind rows without a real
            // window. It runs on every retry because the adapter may arrive between tries.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            // An empty expected string is contained in any text, so callers pass "" to get a
            // single layout pass with no waiting.
            if (texts(list).contains(expected)) return true;
            // When the text is not yet visible, the list scrolls one position further each try and
            // wraps around the item count. For example, with 5 items it visits 0, 1, 2, 3, 4, 0
            // and so on. Math.max keeps the modulo from dividing by zero while the adapter is
            // empty.
            if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
                ((RecyclerView) list).scrollToPosition(next[0]++ % Math.max(1, ((RecyclerView) list).getAdapter().getItemCount()));
            }
            return false;
        });
        // Only the children attached after the last layout are returned, not every adapter item.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static View row(Activity activity, int id, String text) {
        // Returns the first attached row whose text holds the given text.
        for (View row : rows(activity, id, text)) if (texts(row).contains(text)) return row;
        throw new AssertionError("no row with " + text);
    }

    private static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Laying the spinner out after setSelection lets it report the new selection to its
        // listener, which is what makes the screen react to the chosen status.
        rows(activity, spinnerId, "");
    }

    /**
     * Collects depth-first in pre-order, so the result follows the view tree. pickMonth reads the
     * first picker as the month and the second as the year.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, into);
        }
        return into;
    }

    private static void pickMonth(Activity orders, LocalDate month) {
        click(orders, R.id.tv_selectDate);
        // The picker is a DialogFragment looked up by its tag, and its AlertDialog is reached
        // through getDialog.
        DialogFragment picker = (DialogFragment) ((AppCompatActivity) orders).getSupportFragmentManager()
                .findFragmentByTag("MonthYearPickerDialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        List<NumberPicker> pickers = find(dialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        // The month picker is set zero-based, so the third month of a year goes in as 2.
        pickers.get(0).setValue(month.getMonthValue() - 1);
        pickers.get(1).setValue(month.getYear());
        // Pressing the positive button applies the chosen month and year to the list screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Adds a catalogue device with the given quantity through the app's dialog. */
    private static void addDevice(Activity create, String device, String quantity) {
        row(create, R.id.select_service_RecyclerView, device).findViewById(R.id.addDeviceBTN).performClick();
        // The latest dialog is the quantity dialog that the add button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_device_editText)).setText(quantity);
        // A blank quantity leaves this dialog open with a field error, as the place-order test
        // checks.
        dialog.findViewById(R.id.addDevice_Save).performClick();
    }

    /** Picks a dealer whose name holds the typed text and saves it. */
    private static void selectDealer(Activity create, String typed, String name) {
        click(create, R.id.select_lead_Section);
        Activity lead = open(SelectLeadActivity.class, create).get();
        // Waiting until the lead-type spinner shows Dealer makes sure the lead screen's first load
        // has answered before filtering.
        rows(lead, R.id.sp_leadName, "Dealer");
        ((EditText) lead.findViewById(R.id.tv_selectClient)).setText(typed);
        click(lead, R.id.filterLead);
        row(lead, R.id.rv_lead_data, name).performClick();
        EditText address = lead.findViewById(R.id.selectClientAddress);
        // The address field is filled after a lead row is clicked, and saving before that point
        // would not carry the address back.
        waitFor(() -> address.getText().length() > 0);
        click(lead, R.id.save_selectLeadBtn);
        // Saving a valid lead finishes SelectLeadActivity, which returns the flow to the create
        // screen.
        assertTrue(lead.isFinishing());
    }

    @Test
    public void recentOrdersByStatusAndMonth() {
        Activity orders = openOrders().get();
        LocalDate older = LocalDate.now().minusDays(20), recent = LocalDate.now().minusDays(3);
        select(orders, R.id.sp_selectStatus, 3);
        pickMonth(orders, older);
        String completed = texts(row(orders, R.id.recentOrder_RecyclerView, "Sharma Motors"));
        assertTrue(completed, completed.contains("ORD-0001") && completed.contains("COMPLETED"));
        // The chosen month is shown as its short name followed by a four-digit year.
        assertTrue(screenTexts(orders).contains(older.format(DateTimeFormatter.ofPattern("MMM yyyy"))));

        select(orders, R.id.sp_selectStatus, 2);
        pickMonth(orders, recent);
        String inProgress = texts(row(orders, R.id.recentOrder_RecyclerView, "Metro Cabs"));
        assertTrue(inProgress, inProgress.contains("ORD-0002") && inProgress.contains("IN PROGRESS"));
        // After switching filters, the earlier completed order must be gone from the list, not
        // just joined by the new one.
        assertFalse(texts(orders.findViewById(R.id.recentOrder_RecyclerView)).contains("Sharma Motors"));

        // A month a year back has no orders in the test data, so the list must empty out
        // completely.
        pickMonth(orders, recent.minusYears(1));
        RecyclerView rv = orders.findViewById(R.id.recentOrder_RecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void orderRowOpensItsDetails() {
        Activity orders = openOrders().get();
        // Status position 0 lists the order that the IN PROGRESS filter also shows.
        select(orders, R.id.sp_selectStatus, 0);
        pickMonth(orders, LocalDate.now().minusDays(3));
        row(orders, R.id.recentOrder_RecyclerView, "Metro Cabs").performClick();
        Activity details = open(CreateOrderDetails.class, orders).get();
        // Waits until the device list has bound a known device before its texts are read.
        rows(details, R.id.device_recyclerView, "TT-200 4G Tracker");
        String devices = texts(details.findViewById(R.id.device_recyclerView));
        String screen = screenTexts(details);
        assertTrue(screen, screen.contains("ORD-0002") && screen.contains("IN PROGRESS") && screen.contains("Metro Cabs")
                && screen.contains("Janakpuri, New Delhi"));
        assertTrue(devices, devices.contains("Fuel Sensor") && devices.contains("Quantity : 10 Pc."));
    }

    @Test
    public void pickDevicesAndQuantities() {
        Activity orders = openOrders().get();
        click(orders, R.id.createOrder_BTN);
        Activity create = open(CreateOrderActivity.class, orders).get();
        addDevice(create, "TT-100 GPS Tracker", "3");
        addDevice(create, "Fuel Sensor", "4");
        // The total is the sum of the added quantities: 3 + 4 = 7.
        assertEquals("7", ((TextView) create.findViewById(R.id.totalDeviceCount_Text)).getText().toString());
        rows(create, R.id.addMyDevice_recyclerView, "Fuel Sensor");
        // An added device leaves the catalogue list.
        assertFalse(texts(create.findViewById(R.id.select_service_RecyclerView)).contains("Fuel Sensor"));

        // Removing an added device subtracts its quantity, so 7 - 4 = 3, and returns it to the
        // catalogue.
        row(create, R.id.addMyDevice_recyclerView, "Fuel Sensor").findViewById(R.id.removeList).performClick();
        assertEquals("3", ((TextView) create.findViewById(R.id.totalDeviceCount_Text)).getText().toString());
        rows(create, R.id.select_service_RecyclerView, "Fuel Sensor");
        // With the TT-100 still added, three devices remain in the catalogue.
        assertEquals(3, ((RecyclerView) create.findViewById(R.id.select_service_RecyclerView)).getAdapter().getItemCount());
    }

    /** Opens a device dialog from the given button, answers No to Outside Delhi and cancels. */
    private static void answerNoAndCancel(View button) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.outside_radioGroup)).getChildAt(1)).setChecked(true);
        dialog.findViewById(R.id.addDevice_Cancel).performClick();
    }

    @Test
    public void eachDeviceDialogSendsItsOwnDefaultFlags() {
        Activity orders = openOrders().get();
        click(orders, R.id.createOrder_BTN);
        Activity create = open(CreateOrderActivity.class, orders).get();
        answerNoAndCancel(row(create, R.id.select_service_RecyclerView, "TT-100 GPS Tracker").findViewById(R.id.addDeviceBTN));
        addDevice(create, "TT-200 4G Tracker", "2");
        addDevice(create, "TT-100 GPS Tracker", "1");
        answerNoAndCancel(row(create, R.id.addMyDevice_recyclerView, "TT-200 4G Tracker").findViewById(R.id.changeQuantity_tv));
        row(create, R.id.addMyDevice_recyclerView, "TT-100 GPS Tracker").findViewById(R.id.changeQuantity_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_device_editText)).setText("4");
        dialog.findViewById(R.id.addDevice_Save).performClick();
        selectDealer(create, "city", "City Auto Dealers");
        click(create, R.id.placeOrder_BTN);
        waitFor(create::isFinishing);
        // The last order held by the server is the one this test just placed.
        List<JsonObject> held = server.orders();
        for (JsonElement device : held.get(held.size() - 1).getAsJsonArray("order_devices")) {
            JsonObject d = device.getAsJsonObject();
            assertTrue(d.toString(), d.get("region").getAsString().equals("1") && d.get("system_integrated").getAsString().equals("1"));
        }
    }

    @Test
    public void returningKeepsTheChosenStatusAndAnUnknownStatusShowsNoLabel() {
        server.orders().get(0).addProperty("status", "4");  // ORD-0001, listed after ORD-0002 (IN PROGRESS)
        ActivityController<CreateNewOrderActivity> ordersController = openOrders();
        Activity orders = ordersController.get();
        String unknown = texts(row(orders, R.id.recentOrder_RecyclerView, "ORD-0001"));
        assertFalse(unknown, unknown.contains("IN PROGRESS"));

        RecyclerView rv = orders.findViewById(R.id.recentOrder_RecyclerView);
        // Waiting until the opening loads' dialogs have closed means the next adapter change comes
        // from the status filter, not from a late initial load.
        waitFor(() -> ServiceRequestTest.dialogsClosedSince(0));  // the opening loads have all answered
        select(orders, R.id.sp_selectStatus, 2);
        // The IN PROGRESS filter leaves a single order.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter<?> filtered = rv.getAdapter();
        // Pause and resume reload the list with a new adapter. The count of one shows that the
        // chosen status survives the reload.
        ordersController.pause().resume();
        waitFor(() -> rv.getAdapter() != filtered);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void selectLeadAndPlaceOrderShowsInRecentOrders() {
        ActivityController<CreateNewOrderActivity> ordersController = openOrders();
        Activity orders = ordersController.get();
        click(orders, R.id.createOrder_BTN);
        ActivityController<CreateOrderActivity> createController = open(CreateOrderActivity.class, orders);
        Activity create = createController.get();
        addDevice(create, "TT-200 4G Tracker", "6");
        selectDealer(create, "city", "City Auto Dealers");
        // Pausing and resuming the create screen checks that the chosen lead's type, name and
        // address are shown after returning to it.
        createController.pause().resume();
        assertTrue(screenTexts(create).contains("Dealer, City Auto Dealers,  Mayapuri, New Delhi"));

        click(create, R.id.placeOrder_BTN);
        waitFor(create::isFinishing);
        assertEquals("Create Order Successfully", ShadowToast.getTextOfLatestToast());

        // The orders list is reloaded so the new order appears with PENDING status.
        ordersController.pause().resume();
        View placed = row(orders, R.id.recentOrder_RecyclerView, "City Auto Dealers");
        assertTrue(texts(placed).contains("PENDING"));
        placed.performClick();
        Activity details = open(CreateOrderDetails.class, orders).get();
        // The details screen shows the quantity of 6 that was entered in addDevice.
        rows(details, R.id.device_recyclerView, "Quantity : 6 Pc.");
        assertTrue(screenTexts(details).contains("Mayapuri, New Delhi"));
    }

    @Test
    public void placeOrderNeedsAValidDeviceAndALeadAndReportsAFailure() {
        ActivityController<CreateNewOrderActivity> ordersController = openOrders();
        Activity orders = ordersController.get();
        click(orders, R.id.createOrder_BTN);
        Activity create = open(CreateOrderActivity.class, orders).get();
        click(create, R.id.placeOrder_BTN);
        // Placing an order with no device is refused before any lead check.
        assertEquals("Select Device First", ShadowToast.getTextOfLatestToast());

        // A quantity of one space is refused: the dialog stays open and its field shows an error.
        addDevice(create, "TT-100 GPS Tracker", " ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please fill the blank fields", ((EditText) dialog.findViewById(R.id.add_device_editText)).getError().toString());
        dialog.findViewById(R.id.addDevice_Cancel).performClick();

        addDevice(create, "TT-100 GPS Tracker", "2");
        click(create, R.id.placeOrder_BTN);
        // With a device but no lead, the order is refused and the create screen stays open.
        assertEquals("Select Lead First", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        RecyclerView rv = orders.findViewById(R.id.recentOrder_RecyclerView);
        RecyclerView.Adapter<?> before = rv.getAdapter();
        // Reloading the list and finding no PENDING row shows that the refused order was never
        // sent.
        ordersController.pause().resume();
        waitFor(() -> rv.getAdapter() != before);
        rows(orders, R.id.recentOrder_RecyclerView, "");
        assertFalse(texts(rv).contains("PENDING"));

        selectDealer(create, "sharma", "Sharma Motors");
        // Stopping the server makes the place-order call fail, which shows the failure toast and
        // keeps the screen open.
        server.stop();
        click(create, R.id.placeOrder_BTN);
        waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
    }

    @Test
    public void selectLeadRulesAndADistributorLead() {
        ActivityController<CreateNewOrderActivity> ordersController = openOrders();
        Activity orders = ordersController.get();
        click(orders, R.id.createOrder_BTN);
        ActivityController<CreateOrderActivity> createController = open(CreateOrderActivity.class, orders);
        Activity create = createController.get();
        click(create, R.id.select_lead_Section);
        Activity lead = open(SelectLeadActivity.class, create).get();
        // Saving before any lead is chosen is refused with a toast.
        click(lead, R.id.save_selectLeadBtn);
        assertEquals("Select Lead First", ShadowToast.getTextOfLatestToast());
        rows(lead, R.id.sp_leadName, "Dealer");
        ((EditText) lead.findViewById(R.id.tv_selectClient)).setText("zzz");
        click(lead, R.id.filterLead);
        // A filter text that matches no lead produces a toast, not an empty list.
        waitFor(() -> "No Lead Found".equals(ShadowToast.getTextOfLatestToast()));

        // Lead type position 2 brings up the distributor spinner, and choosing a distributor fills
        // the address without a row click.
        select(lead, R.id.sp_leadName, 2);
        rows(lead, R.id.distributorSpinner, "North Distributors");
        waitFor(() -> ((EditText) lead.findViewById(R.id.selectClientAddress)).getText().toString().equals("Ghaziabad, Uttar Pradesh"));
        click(lead, R.id.save_selectLeadBtn);
        assertTrue(lead.isFinishing());

        addDevice(create, "Panic Button", "1");
        createController.pause().resume();
        assertTrue(screenTexts(create).contains("Distributor, North Distributors,  Ghaziabad, Uttar Pradesh"));
        click(create, R.id.placeOrder_BTN);
        waitFor(create::isFinishing);
        ordersController.pause().resume();
        // The order for the distributor lead appears in the reloaded recent-orders list.
        rows(orders, R.id.recentOrder_RecyclerView, "North Distributors");
    }
}
