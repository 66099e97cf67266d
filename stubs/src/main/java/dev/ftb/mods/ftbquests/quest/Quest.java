package dev.ftb.mods.ftbquests.quest;

import java.util.List;

/** Stand-in for FTB Quests' Quest: its tasks. */
public record Quest(List<String> tasks) {
}
