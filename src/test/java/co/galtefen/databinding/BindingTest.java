package co.galtefen.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding classes inflated against their layouts: a bound variable reaches its view. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    private final LayoutInflater mInflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        BackendStub.start();
    }

    @After
    public void tearDown() {
        BackendStub.stop();
    }

    @Test
    public void checkedInBindingShowsItsMessage() {
        ActivityConfirmSignUpBinding binding = ActivityConfirmSignUpBinding.inflate(mInflater);
        binding.setMessage("Your account ann@example.com was created.");
        binding.executePendingBindings();
        TextView message = (TextView) ((ViewGroup) binding.getRoot()).getChildAt(2);
        assertEquals("Your account ann@example.com was created.", message.getText().toString());
    }

    @Test
    public void generatedBindingShowsItsNameAndCheck() {
        ItemDataLanguageBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_data_language, null, false);
        binding.setName("English");
        binding.setChecked(true);
        binding.executePendingBindings();
        CheckedTextView row = (CheckedTextView) binding.getRoot();
        assertEquals("English", row.getText().toString());
        assertTrue(row.isChecked());
    }
}
