#!/bin/bash
# Stand-in for the fault-injection manager nh_manager.sh: injects no fault, writes nothing to the database;
# reads its callers' flags and answers the line they parse, then ExitNHProc.

FLAGS=" -o -t -p -s -u -S -b -v -m -n -F -f -U -T -B -z -r "
declare -A arg
[ $# -eq 0 ] && { echo "ERROR: no arguments"; echo "ExitNHProc"; exit 1; }
while [ $# -gt 0 ]; do
  flag=$1; shift
  # a value that is itself a known flag means the value is empty
  if [ $# -gt 0 ] && [[ "$FLAGS" != *" $1 "* ]]; then arg[$flag]=$1; shift; else arg[$flag]=; fi
done

answer() { echo "$1"; echo "ExitNHProc"; [[ "$1" == *SUCCESS* ]]; exit; }

if [ "${arg[-v]}" = 2 ]; then                                 # dialect A
  for f in -o -p -s -S; do
    [ -z "${arg[$f]}" ] && answer "Status:ERROR|Msg:missing $f"
  done
  case ${arg[-o]} in
    1) what=applied ;; 2) what=stopped ;; 3) what=disabled ;;
    *) answer "Status:ERROR|Msg:unknown operation ${arg[-o]}" ;;
  esac
  answer "Status:SUCCESS|Msg:Scenario ${arg[-S]} $what${arg[-n]:+ in run ${arg[-n]}}"
fi

[ -z "${arg[-o]}" ] && answer "ERROR: missing -o"             # dialect B
[ "${arg[-o]}" != 3 ] && [ "${arg[-o]}" != 5 ] && answer "ERROR: unknown operation ${arg[-o]}"
if [ "${arg[-o]}" = 3 ] && [ -n "${arg[-T]+set}" ]; then      # scenario run
  [ -z "${arg[-n]}" ] && answer "ERROR: missing -n"
  [ -z "${arg[-T]}" ] && answer "ERROR: missing -T"
  counter="$(dirname "$0")/../nh_run_counter"
  run=$(( $(cat "$counter" 2>/dev/null || echo 0) + 1 ))
  echo "$run" > "$counter"
  answer "SUCCESS|$run"
fi
[ -n "${arg[-u]}" ] && answer "SUCCESS"                       # havoc apply/stop
[ "${arg[-o]}" = 5 ] && [ -n "${arg[-n]}" ] && answer "SUCCESS" # scenario stop
answer "ERROR: missing -u or -n"
