/*
 * Listener for DataLanguageSelectDialog bound to one FormViewFragment: when a LangsEntity is
 * selected, it passes the fragment and that entity to
 * FormViewFragment._lambda$openDataLanguageDialog$699.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.dialog.DataLanguageSelectDialog;

final class FormViewFragment$$Lambda$5 implements DataLanguageSelectDialog.OnLocaleSelectListener {
    private final FormViewFragment arg$1;

    private FormViewFragment$$Lambda$5(FormViewFragment formViewFragment) {
        this.arg$1 = formViewFragment;
    }

    public static DataLanguageSelectDialog.OnLocaleSelectListener lambdaFactory$(FormViewFragment formViewFragment) {
        return new FormViewFragment$$Lambda$5(formViewFragment);
    }

    @Override
    public void onLocaleSelect(LangsEntity langsEntity) {
        // Each lambdaFactory$ call builds a new listener, so a selection goes to the fragment that
        // this listener was built for.
        FormViewFragment._lambda$openDataLanguageDialog$699(this.arg$1, langsEntity);
    }
}
