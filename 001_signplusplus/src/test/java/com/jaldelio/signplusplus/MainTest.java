/*
 * Each test enables the compiled plug-in from target/classes on a fresh Server in a JUnit
 * temporary folder. It then plays console lines through run and checks the printed text,
 * config.yml as reread from disk, or both. run empties the shared buffer first, so each assertion
 * sees only what its own lines printed. The expected strings show config.yml's & colour codes
 * arriving as § codes on signs, in titles and in messages.
 */
package com.jaldelio.signplusplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in as the stand-in server loads it, in a temporary folder, and reads what each
 * command and sign leave: config.yml, the sign's line, and what players and the console are shown.
 */
class MainTest {
    private static final String NO_PERMISSION = "§cYou don't have sufficient permissions to execute this command!\n";
    /**
     * The stub Command prints this plugin.yml usage after the reply whenever the executor returns
     * false.
     */
    private static final String USAGE = "/signadd <Sign Name>\n";

    @TempDir
    File dir;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    /** Enables the plug-in; alice holds its permissions, bob none. */
    private void start() throws Exception {
        // Autoflush with UTF-8, so each § code decodes back intact when run reads the buffer.
        server = new Server(dir, new PrintStream(out, true, StandardCharsets.UTF_8));
        server.load(new File("target/classes"));
        run("join alice signplusplus.signadd signplusplus.reload signplusplus.signexecution", "join bob");
    }

    /** Plays the console lines and gives what they printed. */
    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private Path config() {
        return dir.toPath().resolve("plugins/SignPlusPlus/config.yml");
    }

    /** A value, or a section's values, as config.yml on disk holds it. */
    private String saved(String path) {
        // A new configuration read from disk shows what the plug-in saved, not its in-memory
        // state; a section prints as its map in insertion order, e.g. {title=Mine, name=...}.
        return new FileConfiguration(config().toFile()).getString(path);
    }

    @Test
    void enableWritesDefaultsAndKeepsSavedValues() throws Exception {
        Files.createDirectories(config().getParent());
        // A file holding only a custom title checks that enabling adds the missing defaults
        // without overwriting Mine.
        Files.writeString(config(), "sign:\n  welcome:\n    title: Mine\n");
        start();
        // title comes first because the file's own key stays in place and the defaults are
        // appended after it.
        assertEquals("{title=Mine, name=[Welcome], executor=&A[Welcome], error=&4[ERROR], "
                + "errormsg=&4You don't have sufficient permissions to execute this command!, fadein=15, stay=80, "
                + "fadeout=15, subtitle=&bEnjoy your stay!}", saved("sign.welcome"));
    }

    @Test
    void signaddSavesTemplate() throws Exception {
        start();
        assertEquals("[alice] §a[Sign++] Your sign has been added!\n", run("alice /signadd shop"));
        assertEquals("{name=[Example], executor=&5[Example], error=&4[ERROR], "
                + "errormsg=&4You don't have sufficient permissions to execute this command!, fadein=15, stay=80, "
                + "fadeout=15, title=&cNew sign!, subtitle=&aEdit in the config!}", saved("sign.shop"));
        assertEquals("[Welcome]", saved("sign.welcome.name"));
    }

    @Test
    void signreloadAppliesHandEdit() throws Exception {
        start();
        // Changes the default title on disk behind the plug-in's back, so only a reread of the
        // file can put Edited on screen.
        Files.writeString(config(), Files.readString(config()).replace("Welcome to this server!", "Edited"));
        assertEquals("[alice] §aSings++ has been reloaded!\n", run("alice /signreload"));
        assertTrue(run("alice sign s1 [Welcome]", "alice click s1").contains("title: §6Edited |"));
    }

    @Test
    void signWithEntryNameShowsExecutor() throws Exception {
        start();
        // The entry name typed on line one is replaced by its executor text, &A[Welcome] showing
        // as §a[Welcome].
        assertEquals("sign s1: §a[Welcome]\n", run("alice sign s1 [Welcome]"));
    }

    @Test
    void clickOnSignShowsTitle() throws Exception {
        start();
        run("alice sign s1 [Welcome]");
        // The timings 15, 80, 15 are the entry's fadein, stay and fadeout.
        assertEquals("[alice] title: §6Welcome to this server! | §bEnjoy your stay! (15, 80, 15)\n", run("alice click s1"));
    }

    @Test
    void commandsRefuseConsoleMissingPermissionAndMissingName() throws Exception {
        start();
        assertEquals("[console] §cOnly players can use this command\n[console] " + USAGE, run("/signadd x"));
        assertEquals("[bob] " + NO_PERMISSION + "[bob] " + USAGE, run("bob /signadd x"));
        // With no sign name, alice gets the plug-in's red usage and then the stub's usage for the
        // false return.
        assertEquals("[alice] §c" + USAGE + "[alice] " + USAGE, run("alice /signadd"));
        assertNull(saved("sign.x"));
        assertEquals("[bob] " + NO_PERMISSION, run("bob /signreload"));
    }

    @Test
    void signWithoutPermissionShowsErrorAndClickSendsErrormsg() throws Exception {
        start();
        // Without permission, both the entry name and its executor text become the error line.
        assertEquals("sign s3: §4[ERROR]\nsign s4: §4[ERROR]\n", run("bob sign s3 [Welcome]", "bob sign s4 &A[Welcome]"));
        assertEquals("[bob] §4You don't have sufficient permissions to execute this command!\n", run("bob click s3"));
    }

    @Test
    void clickWithoutSignDoesNothing() throws Exception {
        start();
        // A never-signed id is clicked as a plain block, and nothing prints.
        assertEquals("", run("alice click s9"));
    }
}
