package dev.ftb.mods.ftbquests.quest;

import java.util.List;

/**
 * Stand-in for FTB Quests' Quest: its tasks.
 */
public class Quest {
    public final List<String> tasks;

    public Quest(List<String> tasks) {
        this.tasks = List.copyOf(tasks);
    }
}
