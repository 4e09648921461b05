package gg.normetro.corp;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.corp.overlay.CorpInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Prices;

import app.squire.tasks.banking.AttackCorporealBeastTask;
import app.squire.tasks.banking.BankCheckTask;
import app.squire.tasks.banking.BankingTask;
import app.squire.tasks.banking.DrinkBoostTask;
import app.squire.tasks.banking.DrinkFromPoolTask;
import app.squire.tasks.banking.EatFoodTask;
import app.squire.tasks.banking.EnterHousePortalTask;
import app.squire.tasks.banking.KillingCoreTask;
import app.squire.tasks.banking.LoadoutSelector;
import app.squire.tasks.banking.LootingTask;
import app.squire.tasks.banking.OpenBankTask;
import app.squire.tasks.banking.PrayerTask;
import app.squire.tasks.banking.PrepareTask;
import app.squire.tasks.banking.ResetTask;
import app.squire.tasks.banking.RunEnableTask;
import app.squire.tasks.banking.TeleportToCorpTask;
import app.squire.tasks.banking.TeleportToHouseTask;
import app.squire.tasks.banking.WorldHopTask;

@PluginDescriptor(name = "Squire Corporeal Beast", description = "Kills the corporeal beast", enabledByDefault = false)
@SquireUtil
public class SquireCorp extends SquirePlugin {
    /* -----------------------------------------
     * Chat text that marks a finished kill
     * ----------------------------------------- */
    private static final String KILL_MESSAGE = decrypt("",
            "");

    /* -----------------------------------------
     * Framework and internal objects
     * ----------------------------------------- */
    @Inject private OverlayManager overlayManager;
    @Inject private EventBus eventBus;
    @Inject private LoadoutSelector loadoutSelector;
    @Inject private CorpInfoBox infoBox;

    /* -----------------------------------------
     * Counters
     * ----------------------------------------- */
    private long lootValue;
    private int kills = 0;

    /* -----------------------------------------
     * Statefulness
     * ----------------------------------------- */
    private boolean running = false;
    private boolean fighting = false;
    private boolean hopRequired = false;

    @Override
    protected void onStart() {
        loadoutSelector.reset();
        lootValue = 0;
        kills = 0;
        running = false;
        eventBus.register(loadoutSelector);
        overlayManager.add(infoBox);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(loadoutSelector);
        overlayManager.remove(infoBox);
    }

    @Subscribe
    public void onNpcLootReceived(NpcLootReceived npcLootReceived) {
        for (ItemStack is : npcLootReceived.getItems()) {
            lootValue += (long) is.getQuantity() * Prices.getItemPrice(is.getId());
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage chatMessage) {
        if (chatMessage.getMessage().contains(KILL_MESSAGE)) {
            kills++;
        }
    }

    @Provides
    SquireCorpConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireCorpConfig.class);
    }

    public long getLootValue() {
        return lootValue;
    }

    public int getKills() {
        return kills;
    }

    public boolean isFighting() {
        return fighting;
    }

    public boolean isHopRequired() {
        return hopRequired;
    }

    public boolean isRunning() {
        return running;
    }

    public void setFighting(boolean fighting) {
        this.fighting = fighting;
    }

    public void setHopRequired(boolean hopRequired) {
        this.hopRequired = hopRequired;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                PrayerTask.class,
                PrepareTask.class,
                AttackCorporealBeastTask.class,
                KillingCoreTask.class,
                EatFoodTask.class,
                OpenBankTask.class,
                DrinkBoostTask.class,
                BankCheckTask.class,
                BankingTask.class,
                EnterHousePortalTask.class,
                WorldHopTask.class,
                DrinkFromPoolTask.class,
                TeleportToCorpTask.class,
                ResetTask.class,
                TeleportToHouseTask.class,
                LootingTask.class,
                RunEnableTask.class
        };
    }

    // Decodes a Base64 Blowfish-encrypted string; the key is a digest of the given key text
    private static String decrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
