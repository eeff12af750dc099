package co.galtefen.alsma.data.model.agenda;

import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ISchedulable;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;

import java.util.List;

/**
 * An agenda entry (or a group of sibling entries) shown in the leveled agenda lists. The
 * first/last flags are display state set by the adapters.
 */
public interface IAgendaItem extends ISchedulable, ICoordinatable, IImaginable {
    String getParentId();

    boolean hasParent();

    int getLevel();

    int getLevelRelative();

    void setLevelRelative(int relativeLevel);

    boolean isThreadRoot();

    boolean isGroupChildren();

    String getSlogan();

    String getBrief();

    Float getRate();

    List<AlsmaActivity> getActivities();

    List<StructuredListItem> getSpeakers();

    boolean isFirstInSection();

    void setFirstInSection(boolean firstInSection);

    boolean isFirstInRoot();

    void setFirstInRoot(boolean isFirstInRoot);

    boolean isFirstInLevel();

    void setFirstInLevel(boolean isFirstInLevel);

    boolean isLastInLevel();

    void setLastInLevel(boolean isLastInLevel);
}
