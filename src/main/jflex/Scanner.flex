package norrerel.comparch.cl.cam.ac.uk;

import java.math.BigInteger;

import java_cup.runtime.Symbol;

/**
 * Splits TTC assembly source into the parser's tokens; each carries a DebugToken with the text of its line up to and
 * including the token.
 */
%%

%public
%class Scanner
%cup
%line
%column
%yylexthrow java.text.ParseException
%eofval{
  return new Symbol(sym.EOF, yyline + 1, yycolumn);
%eofval}

%{
  //The current line, from its first character through the last token read
  private StringBuilder line = new StringBuilder();

  //Build a scanner for a byte stream (JFlex only builds the Reader one)
  public Scanner(java.io.InputStream in) {
    this(new java.io.InputStreamReader(in));
  }

  //Build the symbol for the matched text; left is the 1-based line, right the column
  private Symbol token(int id, Object payload) {
    line.append(yytext());
    return new Symbol(id, yyline + 1, yycolumn, new DebugToken<Object>(payload, yytext(), line.toString()));
  }

  //Numbers beyond the limit stay at the limit, so that Validate refuses them instead of seeing them wrap round
  private static int upTo(String digits, int limit) {
    return new BigInteger(digits).min(BigInteger.valueOf(limit)).intValue();
  }
%}

Name = [A-Za-z_][A-Za-z0-9_]*

%%

"lc"        { return token(sym.LC, null); }
"jmp"       { return token(sym.JMP, Instruction.Opcode.jmp); }
"bgez"      { return token(sym.BGEZ, Instruction.Skip.sltz); }
"bnez"      { return token(sym.BNEZ, Instruction.Skip.sez); }

"normal"    { return token(sym.NORMAL, Instruction.Opcode.normal); }
"stdm"      { return token(sym.STDM, Instruction.Opcode.stdm); }
"stim"      { return token(sym.STIM, Instruction.Opcode.stim); }
"stout"     { return token(sym.STOUT, Instruction.Opcode.stout); }
"lddm"      { return token(sym.LDDM, Instruction.Opcode.lddm); }
"ldin"      { return token(sym.LDIN, Instruction.Opcode.ldin); }

"add"       { return token(sym.ADD, Instruction.Func.add); }
"sub"       { return token(sym.SUB, Instruction.Func.sub); }
"inc"       { return token(sym.INC, Instruction.Func.inc); }
"dec"       { return token(sym.DEC, Instruction.Func.dec); }
"and"       { return token(sym.AND, Instruction.Func.and); }
"or"        { return token(sym.OR, Instruction.Func.or); }
"xor"       { return token(sym.XOR, Instruction.Func.xor); }
"fpmul"     { return token(sym.FPMUL, Instruction.Func.fpmul); }

"rot0"      { return token(sym.ROT0, Instruction.Rotate.rot0); }
"rot1"      { return token(sym.ROT1, Instruction.Rotate.rot1); }
"rot8"      { return token(sym.ROT8, Instruction.Rotate.rot8); }
"rot16"     { return token(sym.ROT16, Instruction.Rotate.rot16); }
"rot"[0-9]+ { return token(sym.ROT, null); }

"noskip"    { return token(sym.NOSKIP, Instruction.Skip.noskip); }
"sltz"      { return token(sym.SLTZ, Instruction.Skip.sltz); }
"sez"       { return token(sym.SEZ, Instruction.Skip.sez); }
"sin"       { return token(sym.SIN, Instruction.Skip.sin); }

"r"[0-9]+   { return token(sym.REG, (byte) upTo(yytext().substring(1), 128)); }
[0-9]+      { return token(sym.IMM, upTo(yytext(), Integer.MAX_VALUE)); }
{Name}":"   { return token(sym.LAB, yytext().substring(0, yylength() - 1)); }
{Name}      { return token(sym.ID, yytext()); }

[ \t\f]+    { line.append(yytext()); }
\r|\n|\r\n  { line.setLength(0); }

[^]         { line.append(yytext()); throw new java.text.ParseException(Strings.ERR_CHAR + yytext(), yyline + 1); }
