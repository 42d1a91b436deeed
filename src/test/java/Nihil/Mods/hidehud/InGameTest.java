package Nihil.Mods.hidehud;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** One game for the whole test class, with every option and the toggle reset before each test. */
abstract class InGameTest {
    static Minecraft minecraft;

    @BeforeAll
    static void startGame() {
        // The config is cleared once per class, so the game starts from freshly written defaults.
        GameRunner.clearConfig();
        minecraft = GameRunner.start();
    }

    @BeforeEach
    void resetGame() {
        GameRunner.reset();
    }
}
