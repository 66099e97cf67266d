package com.k1sak1.goetyawaken.common.entities.ally.illager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Stand-in for Goety Awaken's SorcererServant: its level's random draws its offers. */
public class SorcererServant extends LivingEntity {
    private static final List<String> TRADES = List.of("emerald", "totem", "spellbook", "robe", "wand");
    public final List<String> offers = new ArrayList<>();

    public SorcererServant(Level level, RandomSource random) {
        super(level, random);
    }

    public void generateOffers() {
        var random = m_9236_().f_46441_;
        for (var i = 0; i < 3; i++)
            offers.add(TRADES.get(random.m_188503_(TRADES.size())));
    }
}
