/*
 * Draws a translucent black box with five white text lines. The lines show kills and loot value
 * from SquireCorp and the three special-attack tallies from LoadoutSelector. Every value is read
 * fresh on each render, so the overlay keeps no state of its own.
 */
package gg.normetro.corp.overlay;

import com.google.inject.Inject;

import gg.normetro.corp.SquireCorp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.Overlay;

import app.squire.tasks.banking.LoadoutSelector;

public class CorpInfoBox extends Overlay {

    private static final int WIDTH = 180;
    private static final int LINE_HEIGHT = 16;

    @Inject
    private SquireCorp squireCorp;
    @Inject
    private LoadoutSelector loadoutSelector;

    @Override
    public Dimension render(Graphics2D graphics) {
        String[] lines = {
                "Kills: " + squireCorp.getKills(),
                "Loot value: " + squireCorp.getLootValue(),
                "Warhammer hits: " + loadoutSelector.getDwhHitCount(),
                "Arclight hits: " + loadoutSelector.getArcLightHitCount(),
                "Godsword damage: " + loadoutSelector.getBgsDamage()
        };
        // Height is one line per entry plus half a line of padding: 5 × 16 + 8 = 88 pixels, by 180
        // wide.
        Dimension size = new Dimension(WIDTH, LINE_HEIGHT * lines.length + LINE_HEIGHT / 2);
        graphics.setColor(new Color(0, 0, 0, 160));
        graphics.fillRect(0, 0, size.width, size.height);
        graphics.setColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++) {
            // drawString takes a baseline, so the lines sit at y 16, 32, … 80 with text rising
            // above each. The 6 is a left margin.
            graphics.drawString(lines[i], 6, LINE_HEIGHT * (i + 1));
        }
        return size;
    }
}
