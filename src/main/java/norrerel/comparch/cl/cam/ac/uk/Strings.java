/*
 * Collects the messages, option words and usage text that the assembler prints.
 */
package norrerel.comparch.cl.cam.ac.uk;

/**
 * Provides a central location for all strings displayed by the front end
 */
public abstract class Strings {

	/**
	 * Messages ending in a space are completed by the caller, for example ERR_LAB_UD + lab gives
	 * "Unresolved label loop".
	 */
	protected static final String ERR_REG_IND = "Invalid register (index not in range [0..127]) ";
	protected static final String ERR_IMM_BITS = "Invalid constant (limited to 24 bits) ";
	protected static final String ERR_ROT = "(Barrel) rotate is limited to 1, 8 or 16 bits";
	protected static final String ERR_SKIP = "Valid skip options are limited to 'sez' and 'sltz'";
	protected static final String ERR_CHAR = "Unrecognised character sequence ";
	/**
	 * This is the prefix of the single line that Generator.main prints to standard error before
	 * exiting with -1 on any exception.
	 */
	protected static final String ERR_GEN = "Error (General)";
	protected static final String ERR_LAB_REP = "Duplicate label ";
	protected static final String ERR_LAB_UD = "Unresolved label ";
	protected static final String ERR_LAB_OR = "Program too long";
	protected static final String ERR_OP_JMP = "Invalid opcode for this instruction";
	protected static final String ERR_PROG = "Invalid program";
	protected static final String ERR_INSTR = "Invalid instruction";
	protected static final String ERR_AT_LINE = "near line ";
	protected static final String ERR_SYN = "Error (Syntax)";
	protected static final String ERR_SYN_LINE = "Error (Syntax) near line ";
	protected static final String ERR_LEX = "Error (Symbol)";
	protected static final String ERR_LEX_LINE = "Error (Symbol) near line ";

	/**
	 * Warnings are printed as this prefix, a colon and the message, as Program.Add does with
	 * WARN_PC.
	 */
	protected static final String WARN_GEN = "Warning (General)";
	protected static final String WARN_SYN = "Warning (Syntax)";
	protected static final String WARN_PC = "Programs of more than 1024 instructions are not supported by the current TTC implementation";
	protected static final String WARN_BR = "Pseudo branch instructions are expanded into a no-op skip, followed by a jmp";
	protected static final String WARN_US = "Use of instructions not supported by the current TTC implementation, specifically ";

	protected static final String HEAD = "TTC Assembler (Sam Rivera, August 2012)";
	protected static final String FOOT = "Program terminated (no errors)";
	
	/**
	 * Generator.main accepts only display, rmb or mif as the first argument, so "help" takes the
	 * invalid-option path, which prints INFO_USE and exits with -1.
	 */
	protected static final String ARG_HELP = "help";
	protected static final String ARG_DISP = "display";
	protected static final String ARG_RMB = "rmb";
	protected static final String ARG_MIF = "mif";
	
	protected static final String INFO = "Info (General)";
	/**
	 * With no arguments this text becomes the exception message; with a second argument the input
	 * is read from that file instead of standard input.
	 */
	protected static final String INFO_USE = "java -jar norrerel.jar (help | display | rmb | mif) [<input file>]";
	
	/**
	 * Quotes both values, for example Exp_Got("REG", "ID") returns Expected "REG" got "ID".
	 */
	protected static String Exp_Got(String exp, String got) {
		return "Expected \"" + exp + "\" got \"" + got + "\"";
	}
	
}
