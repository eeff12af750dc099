package co.galtefen.alsma.presentation.fragment.universal.form;

import com.annimon.stream.Optional;

/**
 * A form view that checks its own input.
 */
public interface IValidateFormVew {
    /**
     * @param validateMandatory also check that a mandatory field is filled
     * @return the error text, or empty when the input is valid
     */
    Optional<CharSequence> validate(boolean validateMandatory);
}
