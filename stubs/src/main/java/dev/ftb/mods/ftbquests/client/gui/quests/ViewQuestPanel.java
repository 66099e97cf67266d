package dev.ftb.mods.ftbquests.client.gui.quests;

import java.util.ArrayList;
import java.util.List;

import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftbquests.quest.Quest;

/** Stand-in for FTB Quests' ViewQuestPanel: addWidgets adds a row per task of its quest. */
public class ViewQuestPanel extends Widget {
    public final List<Widget> widgets = new ArrayList<>();
    private Quest quest;

    public ViewQuestPanel(Quest quest) {
        this.quest = quest;
    }

    public void addWidgets() {
        for (var task : quest.tasks()) {
            var row = new Widget();
            row.setPosAndSize(0, widgets.size() * 12, task.length() * 6, 12);
            widgets.add(row);
        }
    }
}
