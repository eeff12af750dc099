/*
 * Untyped stream Function that casts its argument to LangsEntity and returns its id; create always
 * hands out the same shared instance, and an argument of another type throws ClassCastException.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Function;

final class LangIdFunction4 implements Function
{
    private static final LangIdFunction4 instance = new LangIdFunction4();

    private LangIdFunction4()
    {
    }

    public static Function create()
    {
        return instance;
    }

    @Override
    public Object apply(Object o)
    {
        return ((LangsEntity)o).getId();
    }
}
