/*
 * Feeds assembly text through Scanner and Parser and checks the diagnostics for wrong programs.
 * Syntax and lexical errors go to System.err with their line numbers, and the parse then ends in
 * an exception whose message is ERR_PROG. Unsupported instructions only warn on System.out.
 * Instruction.Validate rejects out-of-range registers and constants and undefined labels, while a
 * repeated label stops the parse itself; restore returns System.err after each test.
 */
package norrerel.comparch.cl.cam.ac.uk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

/**
 * The diagnostics that the parser and Validate give for wrong programs.
 */
public class ParserTest {

	private final PrintStream err = System.err;
	private final ByteArrayOutputStream captured = new ByteArrayOutputStream();

	@After
	public void restore() {
		System.setErr(err);
	}

	private Program parse(String text) throws Exception {
		// parse returns a symbol whose value field holds the parsed Program.
		return (Program) new Parser(new Scanner(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)))).parse().value;
	}

	//Parses a wrong program and returns what was reported on standard error
	private String errors(String text) {
		System.setErr(new PrintStream(captured, true));
		try {
			parse(text);
			fail("parsed a wrong program");
		}
		catch (Exception e) {
			// One exception comes after all lines are read, so a single call collects every
			// reported error.
			assertEquals(Strings.ERR_PROG, e.getMessage());
		}
		System.setErr(err);
		return captured.toString();
	}

	//Validates every instruction and returns the first failure's message
	private String invalid(String text) throws Exception {
		Program p = parse(text);
		try {
			for (Instruction i : p) {
				// Validate is given the whole program so that a label can be looked up wherever it
				// is defined; the loop stops at the first failure, and null means every
				// instruction passed.
				i.Validate(p);
			}
		}
		catch (Exception e) {
			return e.getMessage();
		}
		return null;
	}

	@Test
	public void everySyntaxErrorIsReportedWithItsLine() {
		String text = errors("\tnormal r1 r2 add rot0 noskip\n"
				+ "\tnormal r1 r2 r3 add rot4 noskip\n"
				+ "\tstdm r1 r2 r3 add rot0 foo\n"
				+ "\tlc r1 5\n"
				+ "\tlc r1 r2\n"
				+ "\tbgez r1 r2 7\n"
				+ "\tlc r1 5 #\n"
				+ "\tlc r2 5\n");
		assertTrue(text, text.contains(Strings.ERR_SYN_LINE + "1. "
				+ Strings.Exp_Got("normal rw ra rb FUNC ROTATE SKIP", "normal r1 r2 add")));
		assertTrue(text, text.contains(Strings.ERR_SYN_LINE + "2. " + Strings.ERR_ROT));
		assertTrue(text, text.contains(Strings.ERR_SYN_LINE + "3. " + Strings.ERR_SKIP));
		assertTrue(text, text.contains(Strings.ERR_SYN_LINE + "5. " + Strings.Exp_Got("lc rw CONSTANT|LABEL", "lc r1 r2")));
		assertTrue(text, text.contains(Strings.ERR_SYN_LINE + "6. " + Strings.Exp_Got("bgez rw ra rb", "bgez r1 r2 7")));
		// The stray "#" is caught by the scanner, so it is reported with ERR_LEX_LINE rather than
		// ERR_SYN_LINE.
		assertTrue(text, text.contains(Strings.ERR_LEX_LINE + "7. " + Strings.ERR_CHAR + "#"));
	}

	@Test
	public void unsupportedInstructionsWarnButParse() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			parse("\tnormal r1 r2 r3 fpmul rot0 sin\n\tlc r1 1\n");
		}
		finally {
			System.setOut(stdout);
		}
		// The unsupported FUNC and SKIP names appear quoted and comma-separated in one warning.
		assertTrue(out.toString().contains(Strings.WARN_US + "\"fpmul\", \"sin\""));
	}

	@Test
	public void validateRefusesWhatDoesNotFit() throws Exception {
		// r128 and r300 fail while r127 passes, so registers run 0 to 127; 16777216, which is
		// 2^24, fails while 16777215 passes, so constants fit in 24 bits.
		assertEquals(Strings.ERR_REG_IND, invalid("\tnormal r1 r128 r2 add rot0 noskip\n"));
		assertEquals(Strings.ERR_REG_IND, invalid("\tjmp r300 r1 r2 add rot0\n"));
		assertEquals(Strings.ERR_IMM_BITS, invalid("\tlc r1 16777216\n"));
		assertEquals(Strings.ERR_LAB_UD + "nowhere", invalid("\tlc r1 nowhere\n"));
		assertEquals(null, invalid("x:\tlc r127 16777215\n\tlc r1 x\n"));
	}

	@Test
	public void aDuplicateLabelStopsTheParse() {
		try {
			// The second "a:" is rejected during parsing, before any Validate call, with the
			// label's name after ERR_LAB_REP.
			parse("a:\n\tlc r1 5\na:\n");
			fail("accepted a duplicate label");
		}
		catch (Exception e) {
			assertEquals(Strings.ERR_LAB_REP + "a", e.getMessage());
		}
	}

}
