/*
 * Drives Generator's command-line jobs the way a user would. The display, rmb and mif jobs run in
 * this JVM, with standard output or input swapped for in-memory streams. The help job and a wrong
 * program run in a separate JVM so that their exit status can be checked. Tests put the sample
 * program into a JUnit temporary folder through source, and restore puts back the original
 * System.out and System.in after every test, so a failed assertion cannot leave them redirected.
 */
package norrerel.comparch.cl.cam.ac.uk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each job of the command line the way a user would.
 */
public class GeneratorTest {

	/**
	 * The bnez line is the one the display test expects to see expanded into two instructions;
	 * label start sits at the first instruction.
	 */
	static final String PROG = "start:\n\tlc r1 5\n\tlc r2 start\n\tnormal r3 r1 r3 add rot0 noskip\n"
			+ "\tjmp r4 r2 r2 and rot0\n\tbnez r5 r1 r2\n";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final PrintStream out = System.out;
	private final InputStream in = System.in;
	/**
	 * A new test instance, and so a new buffer, is made for each test, but capture never resets
	 * it, so two captures in one test would return both outputs.
	 */
	private final ByteArrayOutputStream captured = new ByteArrayOutputStream();

	@After
	public void restore() {
		System.setOut(out);
		System.setIn(in);
	}

	private String source(String text) throws Exception {
		// TemporaryFolder.newFile throws if prog.s already exists, so source can be called only
		// once per test.
		File f = dir.newFile("prog.s");
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f.getPath();
	}

	private String capture(Runnable job) {
		System.setOut(new PrintStream(captured, true));
		job.run();
		// If job throws, this line is skipped and restore puts System.out back instead.
		System.setOut(out);
		return captured.toString();
	}

	@Test
	public void displayListsEachInstructionWithTheBranchExpanded() throws Exception {
		String path = source(PROG);
		String text = capture(() -> Generator.main(new String[] {"display", path}));
		// bnez r5 r1 r2 must come out as a normal on r1 with SKIP=sez followed by a jmp writing
		// r5, and the output must also carry WARN_BR.
		assertTrue(text.contains("\tLC RW=R1 IMM=5\n\tLC RW=R2 LAB=start (0)\n"
				+ "\tnormal RW=3 RA=1 RB=3 ROTATE=rot0 SKIP=noskip FUNC=add\n"
				+ "\tjmp RW=4 RA=2 RB=2 FUNC=and ROTATE=rot0\n"
				+ "\tnormal RW=1 RA=1 RB=1 ROTATE=rot0 SKIP=sez FUNC=and\n"
				+ "\tjmp RW=5 RA=2 RB=2 FUNC=and ROTATE=rot0\n"));
		assertTrue(text.contains(Strings.WARN_BR));
		assertTrue(text.endsWith(Strings.INFO + ": " + Strings.FOOT + "\n"));
	}

	@Test
	public void rmbWritesOneWordALinePaddedTo1024() throws Exception {
		Generator.main(new String[] {"rmb", source(PROG)});
		// The output name replaces the source's extension, so prog.s in the temporary folder gives
		// prog.rmb beside it.
		List<String> words = Files.readAllLines(new File(dir.getRoot(), "prog.rmb").toPath());
		// The program is padded with zero words to 1024 lines; index 2 is the normal and index 3
		// the jmp, and 1023 is padding.
		assertEquals(1024, words.size());
		assertEquals("00000011000000000000000000000101", words.get(0));
		assertEquals("00000110000000100000110000000000", words.get(2));
		assertEquals("00001000000001000000101000000110", words.get(3));
		assertEquals("00000000000000000000000000000000", words.get(1023));

		// Only a dot in the file name starts its extension, not one in a folder's name.
		File plain = new File(dir.newFolder("dir.v2"), "prog");
		Files.write(plain.toPath(), PROG.getBytes(StandardCharsets.UTF_8));
		Generator.main(new String[] {"rmb", plain.getPath()});
		// For dir.v2/prog the expected output is dir.v2/prog.rmb, the whole name plus .rmb.
		assertTrue(new File(plain.getPath() + ".rmb").exists());
	}

	@Test
	public void mifFromStandardInputWritesOutputMif() throws Exception {
		// With no source path, mif reads standard input and writes output.mif to the working
		// directory, not the temporary folder, so finally must delete it.
		File mif = new File("output.mif");
		System.setIn(new ByteArrayInputStream(PROG.getBytes(StandardCharsets.UTF_8)));
		try {
			Generator.main(new String[] {"mif"});
			String text = new String(Files.readAllBytes(mif.toPath()), StandardCharsets.UTF_8);
			assertTrue(text.startsWith("DEPTH = 1024;"));
			assertTrue(text.contains("BEGIN\n\n0 : 00000011000000000000000000000101;\n"));
			// Addresses are hex, so 3ff is 1023, the last of the 1024 words.
			assertTrue(text.endsWith("3ff : 00000000000000000000000000000000;\n\nEND;"));
		}
		finally {
			mif.delete();
		}
	}

	@Test
	public void testLexPrintsTokenNames() throws Exception {
		System.setIn(new ByteArrayInputStream("x: lc r1 y\n\tnormal rot4 sin 7".getBytes(StandardCharsets.UTF_8)));
		String text = capture(() -> {
			try { TestLex.main(new String[0]); } catch (Exception e) { throw new RuntimeException(e); }
		});
		// Each token name is followed by one space: "x:" gives LAB, "y" gives ID and "7" gives
		// IMM.
		assertEquals("LAB LC REG ID NORMAL ROT SIN IMM ", text);
	}

	private Process run(String... args) throws Exception {
		// The four leading slots hold the java executable, -cp, this test's class path and
		// Generator's class name; args follow them.
		String[] cmd = new String[args.length + 4];
		cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
		cmd[1] = "-cp";
		cmd[2] = System.getProperty("java.class.path");
		cmd[3] = Generator.class.getName();
		System.arraycopy(args, 0, cmd, 4, args.length);
		Process p = new ProcessBuilder(cmd).start();
		// Waiting for exit lets callers read exitValue without an exception.
		p.waitFor();
		return p;
	}

	@Test
	public void helpPrintsUsageAndExits255() throws Exception {
		Process p = run("help");
		// Help is expected to end with status 255 and print the usage text on standard output.
		assertEquals(255, p.exitValue());
		String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(text.contains(Strings.INFO_USE));
	}

	@Test
	public void aWrongProgramExits255AndLeavesNoFile() throws Exception {
		// rot4 is a rotation the parser rejects, so the child must fail with ERR_GEN and ERR_PROG
		// on standard error and must not create prog.rmb.
		Process p = run("rmb", source("\tnormal r1 r2 r3 add rot4 noskip\n"));
		assertEquals(255, p.exitValue());
		String err = new String(p.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(err.contains(Strings.ERR_GEN + ": " + Strings.ERR_PROG));
		assertFalse(new File(dir.getRoot(), "prog.rmb").exists());
	}

}
