package com.norvivo.j204;

//------------------------------------------------------------------------------------------------
//
//	SQL Request MIU (Message Unit)
//
//------------------------------------------------------------------------------------------------

class ReqMIU extends MIU {


/**
 * Length in bytes of the MIU header.
 */
static final int 	HLEN		= 8;

static final int	offSQLREQT	= 0;			// offset to SQLREQT in MIU header

//	Protocol version that should be sent by the application

static final int	offPROTOVER	= 1;
static final byte PROTOCOL_VER	= 2;

/**
 * The flags follow SQLREQT and PROTOVER, two bytes from the start of the header.
 */
static final int	offREQFLAGS	= offSQLREQT + 2;	// location of flags in MIU header

//	OR these together in the correct location to form the REQFLAGS.

static final char	reqflgNONE			= 0x0000;
/**
 * Each flag is a single bit of a two-byte field, so several may be ORed together into REQFLAGS.
 */
static final char	reqflgPRESERVE		= 0x8000;
static final char	reqflgDESCROWS		= 0x4000;
static final char	reqflgDESCPARMS		= 0x2000;
static final char	reqflgAUTOCLOSECSR	= 0x1000;
static final char	reqflgMORE			= 0x0800;
static final char	reqflgFAILOK		= 0x0400;
static final char	reqflgPOSSTMT		= 0x0200;
static final char	reqflgPARMS			= 0x0100;
static final char	reqflgREADONLY		= 0x0080;
static final char	reqflgEXTPKTS		= 0x0040;
static final char	reqflgM204REQ		= 0x0020;

//	Offset (and size) of extent field in MIU header

static final int	offREQLEN			=  offREQFLAGS + 2;

//	Maximum size of request packet allowed for Process Request

static final int	maxProcessREQLEN	= 0x00000FA0;

//	SKIPCOND definitions

static final byte	skipcondNONE		= 0x00;
/**
 * The cast is needed because 0x80 does not fit in a signed byte.
 */
static final byte	skipcondNSQLCODE	= (byte) 0x80;
static final byte	skipcondPSQLCODE	= 0x40;
static final byte	skipcondZSQLCODE	= 0x20;
static final byte	skipcondNOTFOUND	= 0x10;
static final byte	skipcondALWAYS		= 0x08;
static final byte	skipcondISCODE		= 0x04;
static final byte	skipcondISNTCODE	= 0x02;


}
